// Stand-in for the missing shared SSL library: a holder of certificate-type handlers.
package ObnoRix.SSLCommon;

public interface IElSSLCertificateHandlerContainer
{
  void addCertTypeHandler(TElSSLCertificateTypeHandler Handler);

  void removeCertTypeHandler(TElSSLCertificateTypeHandler Handler);

  TElSSLCertificateTypeHandler getCertTypeHandler(TElSSLCertificateType Type);
}
