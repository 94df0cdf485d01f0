package ObnoRix.SSLClient;

/**
 * Ready-made sets of versions and cipher suites for activatePredefinedConfiguration.
 */
public enum TSBClientSSLPredefinedConfiguration
{
  cpcDefault;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
