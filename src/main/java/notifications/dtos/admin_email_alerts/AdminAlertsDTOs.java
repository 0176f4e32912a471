/*
 * Defines an immutable admin-alert email payload of recipients, subject and body. Lombok generates
 * getters, equality, toString, a builder and an all-fields constructor.
 */
package notifications.dtos.admin_email_alerts;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

public interface AdminAlertsDTOs {

    @Data
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    final class AdminAlertsDTO {
        List<String> recipients;
        String subject;
        String body;
    }
}
