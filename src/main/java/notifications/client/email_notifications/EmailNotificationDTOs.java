/*
 * Defines immutable JSON payloads for email notifications. Jackson deserializes each one through
 * its Lombok builder and ignores unknown fields, and serialization leaves out null fields.
 */
package notifications.client.email_notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

public interface EmailNotificationDTOs {

    // PCD date change notification
    @Data
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = PCDDateChangeDTO.PCDDateChangeDTOBuilder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    final class PCDDateChangeDTO {
        String accountId;
        String otlId;
        /**
         * Dates are kept as plain strings, and no format is parsed or checked here.
         */
        String previousPCDDate;
        String newPCDDate;
        String changedBy;

        /**
         * Lombok fills in this empty builder; the empty prefix lets Jackson call builder methods
         * named exactly like the fields.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PCDDateChangeDTOBuilder {}
    }
}
