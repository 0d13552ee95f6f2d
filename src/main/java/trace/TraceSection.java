package trace;

// AutoCloseable allows use with 'try-with'.
public final class TraceSection implements AutoCloseable {
  /**
   * The section opens on construction, so every instance must be closed exactly once.
   */
  private TraceSection(String message) {
    logMessage(message);
  }

  /** Begin a trace section with the given message. */
  public static void logMessage(String message) {
    systrace.SystemTrace.beginSection(truncate(message));
  }

  /** Begin an async trace section with the given message and value. */
  public static void logMessageWithValue(String message, int value) {
    systrace.SystemTrace.beginAsyncSection(truncate(message), value);
  }

  /** Truncate a string so it's within the maximum number of allowed characters. */
  private static String truncate(String message) {
    // A 200-character message becomes its first 124 characters plus "...", 127 in all. A null
    // message throws here.
    if (message.length() >= 124) {
      return message.substring(0, 124) + "...";
    }
    return message;
  }

  /** End the current trace section. */
  public static void endSection() {
    systrace.SystemTrace.endSection();
  }

  /** End an async trace section with the given message and value. */
  public static void endSectionWithValue(String message, int value) {
    // The message is truncated the same way as in the async begin, so a long message still
    // matches its begin call.
    systrace.SystemTrace.endAsyncSection(truncate(message), value);
  }

  /**
   * Begins a new section of code to be traced. If nested within a previous call to this method,
   * this new section will be considered to be a child of the previous section.
   *
   * <p>Note: all calls to {@link #beginSection(String)} must be paired with a later call to
   * {@link #close()}.
   */
  public static TraceSection beginSection(String message) {
    return new TraceSection(message);
  }

  /**
   * End a section of code to be traced, for example at the end of a 'try-with' block.
   */
  @Override
  public void close() {
    endSection();
  }
}
