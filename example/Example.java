/*
 * Shows nested and async trace sections in use.
 */
import trace.TraceSection;

/** Traces a block around a section begun by hand, then an async section. */
public class Example {
  public static void main(String[] args) {
    try (TraceSection s = TraceSection.beginSection("load")) {
      TraceSection.logMessage("parse");
      // This ends "parse" only; leaving the try block then ends "load", so sections close
      // innermost first.
      TraceSection.endSection();
    }
    TraceSection.logMessageWithValue("fetch", 7);
    TraceSection.endSectionWithValue("fetch", 7);
  }
}
