/*
 * Redirects standard output to a buffer before each test and compares its lines with expected
 * atrace-style markers, covering the order of nested sections, async pairs and name cutting.
 */
package trace;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;

public class TraceSectionTest {
  private static final String PID = "|" + ProcessHandle.current().pid();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  @Before
  public void capture() {
    // Autoflush and a new buffer for each test instance keep output from other tests out of each
    // comparison.
    System.setOut(new PrintStream(out, true));
  }

  private void assertMarkers(String... expected) {
    // \R matches any line break, so the platform's line separator doesn't matter.
    assertArrayEquals(expected, out.toString().split("\\R"));
  }

  @Test
  public void nestedSectionsEndInOrder() {
    try (TraceSection s = TraceSection.beginSection("outer")) {
      TraceSection.logMessage("inner");
      TraceSection.endSection();
    }
    // logMessage opens a section too, so two B markers come first, and endSection plus close give
    // the two E markers.
    assertMarkers("B" + PID + "|outer", "B" + PID + "|inner", "E" + PID, "E" + PID);
  }

  @Test
  public void asyncSectionCutsLongNameOnBothEnds() {
    String cut = "x".repeat(124) + "...";
    TraceSection.logMessageWithValue("x".repeat(200), 7);
    TraceSection.endSectionWithValue("x".repeat(200), 7);
    assertMarkers("S" + PID + "|" + cut + "|7", "F" + PID + "|" + cut + "|7");
  }

  @Test
  public void cutStartsAt124Characters() {
    TraceSection.logMessage("x".repeat(123));
    TraceSection.logMessage("x".repeat(124));
    // A 123-character name stays as it is; a 124-character one gets "..." appended, so a cut name
    // keeps 124 characters.
    assertMarkers("B" + PID + "|" + "x".repeat(123), "B" + PID + "|" + "x".repeat(124) + "...");
  }
}
