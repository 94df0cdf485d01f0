// Stand-in for the missing base library: a mutable integer passed by reference.
package ObnoRix.Base;

public final class TSBInteger
{
  public int value;

  public static TSBInteger assign(int V)
  {
    TSBInteger result = new TSBInteger();
    result.value = V;
    return result;
  }

  public static int assign(TSBInteger V)
  {
    return V.value;
  }

  public void fpcDeepCopy(TSBInteger Dest)
  {
    Dest.value = value;
  }

  public static boolean greater(TSBInteger A, int B)
  {
    return A.value > B;
  }

  public static boolean lower(TSBInteger A, int B)
  {
    return A.value < B;
  }

  public static boolean not_equal(TSBInteger A, TSBInteger B)
  {
    return A.value != B.value;
  }

  public static TSBInteger minus(int A, TSBInteger B)
  {
    return assign(A - B.value);
  }

  public static TSBInteger plus(int A, TSBInteger B)
  {
    return assign(A + B.value);
  }
}
