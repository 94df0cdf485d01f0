/*
 * Holds message constants and one helper that turns a result code into a thrown lost-connection
 * error.
 */
package ObnoRix.SSLClient;

public final class SBSimpleSSL
{
  final static String SAddressNotSet = "Address property is not set";
  final static String SConnAlreadyEstablished = "Connection already established";
  final static String SConnNotPresent = "Connection not present";
  final static String SConnLost = "Connection lost";
  final static String SConnTimeout = "Connection timeout";
  final static String SUnassignedValidationHandler = "Certificate validation handler is not assigned. Please handle the OnCertificateValidate event and implement proper certificate validation code there.";
  /**
   * SConnFailed and SConnError each take one %d value for an error code.
   */
  final static String SConnFailed = "Connection failed due to error (%d)";
  final static String SConnError = "Connection error (%d)";
  
  
  /**
   * Always throws and never returns. A nonzero ResultCode is used as the error code as is, while
   * zero is replaced by 10058. So reportConnectionLoss(0) throws code 10058, and
   * reportConnectionLoss(-1) throws code -1.
   */
  static void reportConnectionLoss(int ResultCode)
  {
    if (ResultCode != 0)
      throw new EElSSLClientConnectionLostError(SBSimpleSSL.SConnLost, ResultCode);
  else
      throw new EElSSLClientConnectionLostError(SBSimpleSSL.SConnLost, 10058);
  }
  
}
