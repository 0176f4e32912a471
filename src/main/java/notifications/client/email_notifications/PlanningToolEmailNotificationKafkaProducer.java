package notifications.client.email_notifications;

import java.util.concurrent.CompletionStage;

import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs;

import org.apache.kafka.clients.producer.RecordMetadata;

public interface PlanningToolEmailNotificationKafkaProducer {

    /**
     * Callers get the sent record's metadata asynchronously through the returned stage instead of
     * blocking on the send.
     */
    CompletionStage<RecordMetadata> sendPlanningToolEmail(
        final PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO planningToolEmailNotificationRequest
    );
}
