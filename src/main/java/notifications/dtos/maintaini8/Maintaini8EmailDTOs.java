/*
 * Defines an immutable email payload of recipients, subject and body. Lombok generates getters,
 * equals, hashCode, toString, a builder and an all-fields constructor.
 */
package notifications.dtos.maintaini8;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

public interface Maintaini8EmailDTOs {

    @Data
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    final class Maintaini8EmailDTO {
        List<String> recipients;
        String subject;
        String body;
    }
}
