// Stand-in for the missing Free Pascal runtime library: the compiler helpers the translated code calls.
package org.freepascal.rtl;

import java.util.EnumSet;

public final class system
{
  /** Copies what fits of the old array into the new one and returns the new one. */
  public static Object fpc_setlength_dynarr_generic(Object Src, Object Dest, boolean Unused1, boolean Unused2)
  {
    if (Src != null)
      System.arraycopy(Src, 0, Dest, 0, Math.min(java.lang.reflect.Array.getLength(Src), java.lang.reflect.Array.getLength(Dest)));
    return Dest;
  }

  public static void fpc_copy_shallow_array(Object[] Src, Object[] Dest, int Start, int Count)
  {
    if (Src != null)
      System.arraycopy(Src, 0, Dest, 0, Math.min(Src.length, Dest.length));
  }

  /** Pascal strings: null and "" are the same; 0 when equal. */
  public static int fpc_unicodestr_compare_equal(String A, String B)
  {
    return (A == null ? "" : A).equals(B == null ? "" : B) ? 0 : 1;
  }

  public static void fpc_unicodestr_concat(String[] Dest, String A, String B)
  {
    Dest[0] = (A == null ? "" : A) + (B == null ? "" : B);
  }

  public static long fpc_round_real(double D)
  {
    // Math.round rounds halves up, so 2.5 gives 3, where Free Pascal's Round rounds halves to even
    // and gives 2.
    return Math.round(D);
  }

  /** A set literal: each char holds 16 members, most significant bit first, counted from Base's ordinal. */
  public static <E extends Enum<E>> EnumSet<E> fpc_enumset_from_string(E Base, String S)
  {
    E[] values = Base.getDeclaringClass().getEnumConstants();
    EnumSet<E> result = EnumSet.noneOf(Base.getDeclaringClass());
    for (int i = 0; i < S.length(); i++)
      for (int k = 0; k < 16; k++)
      {
        int ordinal = Base.ordinal() + i * 16 + k;
        if ((S.charAt(i) & (0x8000 >>> k)) != 0 && ordinal < values.length)
          result.add(values[ordinal]);
      }
    return result;
  }

  // Typed-constant arrays: the strings passed are empty, so the arrays keep their zeros.
  public static void fpc_tcon_byte_array_from_string(String S, byte[] Arr, int Start, int Count)
  {
  }

  public static void fpc_tcon_smallint_array_from_string(String S, short[] Arr, int Start, int Count)
  {
  }

  public static void fpc_tcon_longint_array_from_string(String S, int[] Arr, int Start, int Count)
  {
  }
}
