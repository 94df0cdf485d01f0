/*
 * Configures an SSL client for datagram operation. Both constructors set FUseDTLS, assign 28 to
 * FVersions and call disableNonDTLSCipherSuites. retransmissionTimerNeeded always reports true.
 * The remaining getters and setters pass datagram size, data splitting and timer settings straight
 * to the parent class.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.TObject;

public class TElDTLSClient extends TElSSLClient
{
    static
    {
        fpc_init_typed_consts_helper();
    }

    /**
     * Always returns true regardless of settings, so a retransmission timer is requested for every
     * connection of this type.
     */
    protected boolean retransmissionTimerNeeded()
    {
        boolean result = false;
        result = true;
        return result;
    }

    public TElDTLSClient(TObject Owner)
    {
        super(Owner);
        FUseDTLS = true;
        FVersions = 28;
        disableNonDTLSCipherSuites();
    }

    /**
     * Applies the same settings as the Owner constructor; because it has no explicit super call,
     * the parent's no-argument constructor runs first.
     */
    public TElDTLSClient()
    {

        FUseDTLS = true;
        FVersions = 28;
        disableNonDTLSCipherSuites();
    }

    public void Destroy()
    {
        super.Destroy();
    }

    public int getDatagramSize()
    {
        int result = 0;
        result = super.getDatagramSize();
        return result;
    }

    public void setDatagramSize(int Value)
    {
        super.setDatagramSize(Value);
    }

    /**
     * The value comes entirely from the parent; nothing here changes it.
     */
    public int getMaxDataSize()
    {
        int result = 0;
        result = super.getMaxDataSize();
        return result;
    }

    public boolean getSplitLongData()
    {
        boolean result = false;
        result = super.getSplitLongData();
        return result;
    }

    public void setSplitLongData(boolean Value)
    {
        super.setSplitLongData(Value);
    }

    public boolean getUseRetransmissionTimer()
    {
        boolean result = false;
        result = super.getUseRetransmissionTimer();
        return result;
    }

    public void setUseRetransmissionTimer(boolean Value)
    {
        super.setUseRetransmissionTimer(Value);
    }

    public int getTimerValue()
    {
        int result = 0;
        result = super.getTimerValue();
        return result;
    }

    public void setTimerValue(int Value)
    {
        super.setTimerValue(Value);
    }

    public boolean getAutoAdjustTimerValue()
    {
        boolean result = false;
        result = super.getAutoAdjustTimerValue();
        return result;
    }

    public void setAutoAdjustTimerValue(boolean Value)
    {
        super.setAutoAdjustTimerValue(Value);
    }

    public static void fpc_init_typed_consts_helper()
    {
    }

}
