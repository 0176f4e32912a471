/*
 * Holds the planning-email-notifications topic at version 1 as an implicitly static final
 * constant, read by the planning email producer.
 */
package notifications.client.email_notifications.kafka;

import nsp_kafka_interface.kafka.messages.KafkaObjects;

import scala.Option;

public interface PlanningNotificationKafkaTopics {
    KafkaObjects.VersionedTopic planningEmailKafkaTopic = new KafkaObjects.VersionedTopic(
            "planning-email-notifications",
            Option.apply(1)
    );
}
