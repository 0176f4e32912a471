/*
 * Reads string settings from the Typesafe configuration, loaded once on first use.
 */
package util

import com.typesafe.config.ConfigFactory

object Configurations {
  private val config = ConfigFactory.load()

  def getString(key: String): String = config.getString(key)
}
