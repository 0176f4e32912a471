/*
 * Declares the admin-alerts topic at version 1 as an implicitly static final interface constant,
 * read by the admin alert producer.
 */
package notifications.client.admin_alerts.kafka;

import nsp_kafka_interface.kafka.messages.KafkaObjects;

import scala.Option;

public interface AdminAlertsKafkaTopics {
    KafkaObjects.VersionedTopic adminAlertsKafkaTopic = new KafkaObjects.VersionedTopic(
            "admin-alerts",
            Option.apply(1)
    );
}
