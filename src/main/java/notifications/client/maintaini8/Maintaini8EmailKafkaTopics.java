/*
 * Declares the maintaini8-emails topic at version 1 as an implicitly static final interface
 * constant for the email producer.
 */
package notifications.client.maintaini8;

import nsp_kafka_interface.kafka.messages.KafkaObjects;

import scala.Option;

public interface Maintaini8EmailKafkaTopics {
    KafkaObjects.VersionedTopic maintaini8EmailKafkaTopic = new KafkaObjects.VersionedTopic(
            "maintaini8-emails",
            Option.apply(1)
    );
}
