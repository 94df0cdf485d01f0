// Stand-in for the missing shared SSL library: the settings every SSL endpoint shares (versions, suites, options, compression, handlers, connection info).
package ObnoRix.SSLCommon;

import org.freepascal.rtl.TObject;

public class TElSSLClass extends TObject implements IElSSLCertificateHandlerContainer
{
  protected short FVersions = 28;
  protected boolean[] FCipherSuites = new boolean[233];
  protected int[] FCipherSuitePriorities = new int[233];
  protected int FOptions;
  protected boolean[] FCompressionAlgorithms = new boolean[256];
  protected short FCompressionAlgorithm;
  protected final java.util.ArrayList<TElSSLCertificateTypeHandler> FCertTypeHandlers = new java.util.ArrayList<TElSSLCertificateTypeHandler>();
  protected TElSSLConnectionInfo FConnectionInfo;

  /** Suites of level 2 and 3 are enabled; insecure and unused ones are not. */
  public TElSSLClass()
  {
    for (int i = 0; i < 233; i++)
      FCipherSuites[i] = SBSSLConstants.SSLCipherSuiteSecurityLevels[i] >= 2;
    FCompressionAlgorithms[0] = true;
  }

  public TElSSLClass(TObject Owner)
  {
    this();
  }

  public short getVersions()
  {
    return FVersions;
  }

  public void setVersions(short Value)
  {
    FVersions = Value;
  }

  public boolean getCipherSuite(short Index)
  {
    return FCipherSuites[Index];
  }

  public void setCipherSuite(short Index, boolean Value)
  {
    FCipherSuites[Index] = Value;
  }

  public int getCipherSuitePriority(short Index)
  {
    return FCipherSuitePriorities[Index];
  }

  public void setCipherSuitePriority(short Index, int Value)
  {
    FCipherSuitePriorities[Index] = Value;
  }

  public int getOptions()
  {
    return FOptions;
  }

  public void setOptions(int Value)
  {
    FOptions = Value;
  }

  public boolean getCompressionAlgorithm(short Algorithm)
  {
    return FCompressionAlgorithms[Algorithm & 0xFF];
  }

  public void setCompressionAlgorithm(short Algorithm, boolean Value)
  {
    FCompressionAlgorithms[Algorithm & 0xFF] = Value;
  }

  /** The negotiated compression; 0, none. */
  public short getCompressionAlgorithm()
  {
    return FCompressionAlgorithm;
  }

  public TElSSLConnectionInfo getConnectionInfo()
  {
    return FConnectionInfo;
  }

  public void addCertTypeHandler(TElSSLCertificateTypeHandler Handler)
  {
    removeCertTypeHandler(getCertTypeHandler(Handler.getCertificateType()));
    FCertTypeHandlers.add(Handler);
  }

  public void removeCertTypeHandler(TElSSLCertificateTypeHandler Handler)
  {
    FCertTypeHandlers.remove(Handler);
  }

  public TElSSLCertificateTypeHandler getCertTypeHandler(TElSSLCertificateType Type)
  {
    TElSSLCertificateTypeHandler result = null;
    for (TElSSLCertificateTypeHandler h : FCertTypeHandlers)
      if (h.getCertificateType() == Type)
        result = h;
    return result;
  }
}
