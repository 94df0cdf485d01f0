package ObnoRix.SSLClient;

/**
 * Tells why a connection was closed.
 */
public enum TSBCloseReason
{
  crClose;

  /**
   * crClose is the only constant, so this always returns 0.
   */
  public int fpcOrdinal()
  {
    return ordinal();
  }
}
