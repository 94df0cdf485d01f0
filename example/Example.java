import ObnoRix.Base.TSBInteger;
import ObnoRix.SSLClient.TElSimpleSSLClient;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;

/**
 * Connects to HOST PORT, prints the server certificate's subject, sends an HTTP request and
 * prints the reply with the negotiated version and cipher suite.
 */
public class Example
{
  /**
   * Args[0] is the host and Args[1] the port; with fewer arguments the run stops with an
   * exception.
   */
  public static void main(String[] Args)
  {
    TElSimpleSSLClient Client = new TElSimpleSSLClient();
    // a real program checks the certificate here; the example accepts it
    Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> {
      System.out.println("Server certificate: " + Certificate.getCertificate().getSubjectX500Principal());
      return true;
    }));
    Client.setAddress(Args[0]);
    Client.setPort(Integer.parseInt(Args[1]));
    Client.open();
    Client.sendText("GET / HTTP/1.0\r\n\r\n");
    byte[] Data = new byte[65536];
    // Size goes in as the buffer's capacity, and its value is used below as the count of bytes
    // received.
    TSBInteger Size = TSBInteger.assign(Data.length);
    Client.receiveData(Data, Size, true);
    System.out.println(new String(Data, 0, Size.value));
    // Both values are this library's codes: version bits and a suite index, not TLS wire values.
    System.out.println("Version bits: " + Client.getCurrentVersion() + ", cipher suite index: " + Client.getCipherSuite());
    Client.close(false);
  }
}
