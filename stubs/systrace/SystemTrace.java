// Stand-in for the system trace: prints each marker, in atrace text format, to standard output.
package systrace;

public final class SystemTrace {
  private static final long PID = ProcessHandle.current().pid();

  public static void beginSection(String name) {
    System.out.println("B|" + PID + "|" + name);
  }

  public static void endSection() {
    System.out.println("E|" + PID);
  }

  public static void beginAsyncSection(String name, int cookie) {
    System.out.println("S|" + PID + "|" + name + "|" + cookie);
  }

  public static void endAsyncSection(String name, int cookie) {
    System.out.println("F|" + PID + "|" + name + "|" + cookie);
  }
}
