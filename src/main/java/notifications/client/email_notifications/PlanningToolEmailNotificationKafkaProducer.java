/*
 * Defines an asynchronous contract for publishing a planning email notification to Kafka.
 */
package notifications.client.email_notifications;

import com.google.inject.ImplementedBy;

import java.util.concurrent.CompletionStage;

import notifications.client.email_notifications.kafka.PlanningEmailNotificationKafkaProducer;
import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs;

import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * Guice injects this class when no explicit binding is configured.
 */
@ImplementedBy(PlanningEmailNotificationKafkaProducer.class)
public interface PlanningToolEmailNotificationKafkaProducer {

    /**
     * Completes with the Kafka metadata of the sent record.
     */
    CompletionStage<RecordMetadata> sendPlanningToolEmail(
        final PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO planningToolEmailNotificationRequest
    );
}
