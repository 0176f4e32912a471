/*
 * Defines an immutable planning email payload of recipients, subject and body. Because every field
 * is final, Lombok's @Data generates getters but no setters, so instances come from the builder or
 * constructor.
 */
package notifications.dtos.email_notifications.planning;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

public interface PlanningEmailNotificationDTOs {

    @Data
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    final class PlanningEmailNotificationDTO {
        List<String> recipients;
        String subject;
        String body;
    }
}
