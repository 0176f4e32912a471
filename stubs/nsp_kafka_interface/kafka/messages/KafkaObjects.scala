// Stand-in for the maker's nsp_kafka_interface library, which no registry serves: the topic that the producers name.
package nsp_kafka_interface.kafka.messages

object KafkaObjects {
  case class VersionedTopic(name: String, version: Option[Int])
}
