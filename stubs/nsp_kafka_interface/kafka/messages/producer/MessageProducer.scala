// Stand-in for the maker's nsp_kafka_interface library, which no registry serves: hands each message on to kafka-clients.
package nsp_kafka_interface.kafka.messages.producer

import nsp_kafka_interface.kafka.messages.KafkaObjects.VersionedTopic
import org.apache.kafka.clients.producer.{Producer, ProducerRecord, RecordMetadata}

import scala.concurrent.{ExecutionContext, Future, Promise}

class MessageProducer[K, V](producer: Producer[K, V]) {

  def send(topic: VersionedTopic, key: K, value: V)(implicit ec: ExecutionContext): Future[RecordMetadata] = {
    val promise = Promise[RecordMetadata]()
    producer.send(new ProducerRecord(topic.name, key, value), (metadata: RecordMetadata, exception: Exception) =>
      if (exception == null) promise.success(metadata) else promise.failure(exception))
    promise.future
  }
}
