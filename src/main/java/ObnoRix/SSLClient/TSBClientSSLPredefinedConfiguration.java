package ObnoRix.SSLClient;

/**
 * Ready-made sets of versions and cipher suites for activatePredefinedConfiguration.
 */
public enum TSBClientSSLPredefinedConfiguration
{
  cpcDefault, cpcCompatible, cpcStrict;

  /**
   * Declaration position, so reordering the constants changes the returned numbers.
   */
  public int fpcOrdinal()
  {
    return ordinal();
  }
}
