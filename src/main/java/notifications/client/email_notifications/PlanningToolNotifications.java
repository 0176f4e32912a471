/*
 * Shares one constant naming the planning notifications Kafka topic and its version.
 */
package notifications.client.email_notifications;

import nsp_kafka_interface.kafka.messages.KafkaObjects;

import scala.Option;

public interface PlanningToolNotifications {
    /**
     * Option.apply yields Some(1) here.
     */
    KafkaObjects.VersionedTopic planningToolNotifications =
            new KafkaObjects.VersionedTopic("planning-tool-notifications", Option.apply(1));
}
