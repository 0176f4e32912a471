package notifications.client.email_notifications;

import java.util.concurrent.CompletionStage;

import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * Publishes email-notification events to Kafka.
 */
public interface EmailNotificationKafkaProducer {
    /**
     * The returned stage completes with the Kafka RecordMetadata of the published event.
     */
    CompletionStage<RecordMetadata> sendPCDDateChangeEmailNotification(EmailNotificationDTOs.PCDDateChangeDTO message);
}
