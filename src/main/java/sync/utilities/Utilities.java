/*
 * hardAssert throws AssertionError whether or not JVM assertions are enabled, and the message
 * follows the prefix hardAssert failed.
 */
package sync.utilities;

public final class Utilities {
  private Utilities() {
  }

  public static void hardAssert(boolean condition) {
    hardAssert(condition, "");
  }

  public static void hardAssert(boolean condition, String message) {
    if (!condition) {
      throw new AssertionError("hardAssert failed: " + message);
    }
  }
}
