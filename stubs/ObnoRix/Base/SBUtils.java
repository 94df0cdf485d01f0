// Stand-in for the missing base library: byte, string, array and tick helpers.
package ObnoRix.Base;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.freepascal.rtl.TObject;

public final class SBUtils
{
  public static byte[] bytesOfString(String S)
  {
    return S == null ? new byte[0] : S.getBytes(StandardCharsets.UTF_8);
  }

  public static String stringOfBytes(byte[] Buffer, int Offset, int Count)
  {
    return new String(Buffer, Offset, Count, StandardCharsets.UTF_8);
  }

  public static byte[] cloneArray(byte[] Buffer)
  {
    return Buffer == null ? new byte[0] : Buffer.clone();
  }

  public static byte[] emptyArray()
  {
    return new byte[0];
  }

  /** Days since 1899-12-30, as OLE dates count them. */
  public static double dateTimeToOADate(Date D)
  {
    return (D.getTime() - D.getTimezoneOffset() * 60000L) / 86400000.0 + 25569.0;
  }

  public static void freeAndNil(Object[] Obj)
  {
    if (Obj[0] instanceof TObject)
      ((TObject) Obj[0]).Free();
    Obj[0] = null;
  }

  public static void releaseArray(byte[][] Arr)
  {
    Arr[0] = new byte[0];
  }

  public static void releaseString(String[] S)
  {
    S[0] = "";
  }

  public static long getTickCount()
  {
    return System.nanoTime() / 1000000L;
  }

  public static int tickDiff(int Previous, int Current)
  {
    return Current - Previous;
  }

  public static int min(int A, int B)
  {
    return Math.min(A, B);
  }

  public static void sbMove(byte[] Src, int SrcOffset, byte[] Dest, int DestOffset, int Count)
  {
    if (Count > 0)
      System.arraycopy(Src, SrcOffset, Dest, DestOffset, Count);
  }
}
