/*
 * Declares the contract for publishing email notifications; Guice binds it to the Kafka
 * implementation unless another binding is given.
 */
package notifications.client.email_notifications;

import com.google.inject.ImplementedBy;

import java.util.concurrent.CompletionStage;

import notifications.client.email_notifications.kafka.EmailNotificationKafkaProducerImpl;

import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * Publishes email-notification events to Kafka.
 */
@ImplementedBy(EmailNotificationKafkaProducerImpl.class)
public interface EmailNotificationKafkaProducer {
    /**
     * Callers get the Kafka record metadata when the returned stage completes.
     */
    CompletionStage<RecordMetadata> sendPCDDateChangeEmailNotification(EmailNotificationDTOs.PCDDateChangeDTO message);
}
