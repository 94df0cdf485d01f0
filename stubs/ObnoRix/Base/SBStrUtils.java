// Stand-in for the missing base library: Pascal-style string and byte-search helpers.
package ObnoRix.Base;

public final class SBStrUtils
{
  public static final String EmptyString = "";

  /** Pascal Format with %d and %s, which Java's format reads the same way. */
  public static String format(String Fmt, Object[] Args)
  {
    return String.format(Fmt, Args);
  }

  public static byte[] sbCopy(byte[] Buffer, int Start, int Count)
  {
    byte[] result = new byte[Math.max(0, Count)];
    System.arraycopy(Buffer, Start, result, 0, result.length);
    return result;
  }

  /** Index of Sub in Buffer at or after Start, or -1. */
  public static int sbPos(byte[] Sub, byte[] Buffer, int Start)
  {
    int result = -1;
    for (int i = Start; Buffer != null && i <= Buffer.length - Sub.length && result < 0; i++)
    {
      int k = 0;
      while (k < Sub.length && Buffer[i + k] == Sub[k])
        k++;
      if (k == Sub.length)
        result = i;
    }
    return result;
  }

  public static int strToIntDef(String S, int Default)
  {
    try
    {
      return Integer.parseInt(S.trim());
    }
    catch (NumberFormatException e)
    {
      return Default;
    }
  }

  /** 1-based, as Pascal's Copy. */
  public static String stringSubstring(String S, int Start, int Count)
  {
    int from = Math.min(S.length(), Math.max(0, Start - 1));
    return S.substring(from, Math.min(S.length(), from + Count));
  }

  public static String stringTrim(String S)
  {
    return S == null ? "" : S.trim();
  }
}
