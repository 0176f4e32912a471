/*
 * Publishes maintaini8 email DTOs to the versioned maintaini8-emails Kafka topic through an
 * injected producer with string keys and values. One shared instance holds that producer. Each
 * call serializes the DTO to a JSON string, sends it with an empty key, and converts the Scala
 * future from the send into a Java CompletionStage.
 */
package notifications.client.maintaini8;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import notifications.dtos.maintaini8.Maintaini8EmailDTOs;

import nsp_kafka_interface.kafka.messages.producer.MessageProducer;

import org.apache.kafka.clients.producer.RecordMetadata;

import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;

@Singleton
public class Maintaini8EmailKafkaProducer {
    private final MessageProducer<String, String> messageProducer;

    @Inject
    public Maintaini8EmailKafkaProducer(MessageProducer<String, String> messageProducer) {
        this.messageProducer = messageProducer;
    }

    public CompletionStage<RecordMetadata> sendEmail(Maintaini8EmailDTOs.Maintaini8EmailDTO maintaini8EmailDTO) {
        // The stage completes with the record metadata on success or exceptionally on failure, and
        // the conversion runs on Scala's global execution context.
        return FutureConverters.toJava(
                messageProducer.send(
                        Maintaini8EmailKafkaTopics.maintaini8EmailKafkaTopic, "",
                        Json.stringify(Json.toJson(maintaini8EmailDTO)),
                        ExecutionContext.Implicits$.MODULE$.global()
                )
        );
    }
}
