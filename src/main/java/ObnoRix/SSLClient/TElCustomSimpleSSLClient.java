/*
 * Puts a TElSSLClient (FClient) on top of a transport and gives it a blocking send and receive
 * interface. The transport is either the internal TElSocket, connected directly or through SOCKS
 * or a web tunnel, or the user's OnSend and OnReceive handlers. FClient hands encrypted bytes to
 * doSend and pulls them through doReceive, and handleIncomingData appends the decrypted data to
 * FDataBuf. receiveData and canReceive drain that buffer and pump FClient.dataAvailable when it is
 * empty. open must run first: it connects, starts or resumes the handshake and polls doMessageLoop
 * until FClient is active or a fatal code lands in FErrorCode. Sends and receives stamp
 * FLastOpTick, which doMessageLoop uses for its idle timeout.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.EElSocketError;
import ObnoRix.Base.SBStrUtils;
import ObnoRix.Base.SBUtils;
import ObnoRix.Base.TElClientSocketBinding;
import ObnoRix.Base.TElCustomCertStorage;
import ObnoRix.Base.TElDNSPublicKeyRecord;
import ObnoRix.Base.TElDNSResourceRecordSet;
import ObnoRix.Base.TElDNSSettings;
import ObnoRix.Base.TElMessageLoopEvent;
import ObnoRix.Base.TElPortKnock;
import ObnoRix.Base.TElSocket;
import ObnoRix.Base.TElStringList;
import ObnoRix.Base.TElX509Certificate;
import ObnoRix.Base.TNotifyEvent;
import ObnoRix.Base.TSBCertificateValidity;
import ObnoRix.Base.TSBDNSKeyNeededEvent;
import ObnoRix.Base.TSBDNSKeyValidateEvent;
import ObnoRix.Base.TSBDNSResolveEvent;
import ObnoRix.Base.TSBInteger;
import ObnoRix.Base.TSBString;
import ObnoRix.SSLCommon.IElSSLCertificateHandlerContainer;
import ObnoRix.SSLCommon.TElCustomSSLExtensions;
import ObnoRix.SSLCommon.TElSSLCertificateType;
import ObnoRix.SSLCommon.TElSSLCertificateTypeHandler;
import ObnoRix.SSLCommon.TElSSLClass;
import ObnoRix.SSLCommon.TSBCertificateStatusType;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;
import ObnoRix.SSLCommon.TSBDataEvent;
import ObnoRix.SSLCommon.TSBErrorEvent;
import ObnoRix.SSLCommon.TSBExtensionsReceivedEvent;
import ObnoRix.SSLCommon.TSBReceiveEvent;
import ObnoRix.SSLCommon.TSBRenegotiationAttackPreventionMode;
import ObnoRix.SSLCommon.TSBRenegotiationRequestEvent;
import ObnoRix.SSLCommon.TSBSSLServerNameType;
import ObnoRix.SSLCommon.TSBSendEvent;

import org.freepascal.rtl.TObject;
import org.freepascal.rtl.system;

/**
 * Owns FClient, FSocket, FSocketBinding and the two web tunnel header lists, and frees them in
 * Destroy. FClient and FSocket are freed only while FFreeChannelOnDestroy is set, and join moves
 * that ownership from one instance to another.
 */
public class TElCustomSimpleSSLClient extends TObject implements IElSSLCertificateHandlerContainer
{

	/**
	 * This is the user's choice. The choice actually used for a connection is
	 * FDoUseInternalSocket, which open sets.
	 */
	protected boolean FUseInternalSocket;
	protected TSBChooseCertificateEvent FOnCertificateChoose = new TSBChooseCertificateEvent();
	protected TSBCertificateValidateEvent FOnCertificateValidate = new TSBCertificateValidateEvent();
	protected TSBCertificateNeededExEvent FOnCertificateNeededEx = new TSBCertificateNeededExEvent();
	protected TSBCloseConnectionEvent FOnCloseConnection = new TSBCloseConnectionEvent();
	protected TSBReceiveEvent FOnReceive = new TSBReceiveEvent();
	protected TSBSendEvent FOnSend = new TSBSendEvent();
	protected TSBRenegotiationRequestEvent FOnRenegotiationRequest = new TSBRenegotiationRequestEvent();
	/**
	 * The constructor sets 60000. A value of 0 turns off the timeout checks in open, startTLS,
	 * doMessageLoop, doReceive and doSend, and makes waits block (wait -1).
	 */
	protected int FSocketTimeout;
	protected int FSocksAuthentication = 0;
	protected String FSocksPassword;
	protected int FSocksPort = 0;
	protected boolean FSocksResolveAddress = false;
	protected String FSocksServer;
	protected String FSocksUserCode;
	protected int FSocksVersion = 0;
	protected boolean FSocksUseIPv6 = false;
	protected boolean FUseSocks = false;
	protected boolean FUseWebTunneling = false;
	protected String FWebTunnelAddress;
	protected int FWebTunnelAuthentication = 0;
	protected String FWebTunnelPassword;
	protected int FWebTunnelPort = 0;
	protected String FWebTunnelUserId;
	protected TElStringList FWebTunnelRequestHeaders = null;
	protected TElStringList FWebTunnelResponseHeaders = null;
	protected String FWebTunnelResponseBody;
	protected int FProxyResult = 0;
	/**
	 * Optional user callback that doMessageLoop runs after each pump. A false result aborts the
	 * handshake loops with code 73729 and makes receiveData throw.
	 */
	protected TElMessageLoopEvent FMessageLoop = new TElMessageLoopEvent();
	protected TElSocket FSocket = null;
	/**
	 * Set when open knocks before connecting. doClose and interrupt then knock again with true and
	 * clear this flag.
	 */
	protected boolean FKnockedToOpen = false;
	protected TElPortKnock FPortKnock;
	protected TElSSLClient FClient;
	/**
	 * Fixed by open for each connection: true only when FUseInternalSocket is set and the socket
	 * address is not empty. Every transport method branches on this flag, not on
	 * FUseInternalSocket.
	 */
	protected boolean FDoUseInternalSocket = false;
	/**
	 * Tick of the last send, receive or connect. doMessageLoop measures its idle timeout from this
	 * value.
	 */
	protected int FLastOpTick = 0;
	/**
	 * Decrypted application data not yet handed out. The valid bytes are the first FDataLen, and
	 * the array can be longer than that.
	 */
	protected byte [] FDataBuf;
	protected int FDataLen = 0;
	/**
	 * 0 while the connection is healthy. doError stores fatal codes here, and the open and
	 * startTLS loops stop as soon as it is nonzero.
	 */
	protected int FErrorCode = 0;
	/**
	 * receiveData sets this to true before it starts waiting. doReceive sets it to false when a
	 * read returns 0 bytes, which ends receiveData's wait loop.
	 */
	protected boolean FDataReceived = false;
	protected TElClientSocketBinding FSocketBinding;
	protected TSBDNSKeyNeededEvent FOnDNSKeyNeeded = new TSBDNSKeyNeededEvent();
	protected TSBDNSKeyValidateEvent FOnDNSKeyValidate = new TSBDNSKeyValidateEvent();
	protected TSBDNSResolveEvent FOnDNSResolve = new TSBDNSResolveEvent();
	protected TNotifyEvent FOnCiphersNegotiated = new TNotifyEvent();
	protected TSBErrorEvent FOnError = new TSBErrorEvent();
	protected TSBCertificateStatusEvent FOnCertificateStatus = new TSBCertificateStatusEvent();
	protected TSBExtensionsReceivedEvent FOnExtensionsReceived = new TSBExtensionsReceivedEvent();
	protected TSBClientKeyNeededEvent FOnKeyNeeded = new TSBClientKeyNeededEvent();
	protected int FIncomingSpeedLimit;
	protected int FOutgoingSpeedLimit;
	protected boolean FUseSSLSessionResumption = false;
	/**
	 * Set to true only at the end of a successful open. doClose clears it before firing
	 * OnCloseConnection, so that event fires at most once per connection.
	 */
	protected boolean FReportClosing;
	protected TNotifyEvent FOnKeepAliveResponse = new TNotifyEvent();
	/**
	 * Decides whether Destroy and join free FClient and FSocket. join clears it on the instance it
	 * takes the channel from, so two instances never both free the shared objects.
	 */
	protected boolean FFreeChannelOnDestroy;

	/**
	 * Pumps one read. With the internal socket, FClient is asked to process data only after the
	 * socket reports something readable. Without it, FClient.dataAvailable is called straight
	 * away, and FClient's OnReceive handler is doReceive.
	 */
	protected final void dataAvailable()
	{
		int Time = 0;
		if (!FDoUseInternalSocket)
		{
			FClient.dataAvailable();
		}
		else
		{
			if (getSocketTimeout() != 0)
			{
				// With a timeout set, the wait is capped at 200, so control returns to
				// doMessageLoop often enough to check the idle timeout. With no timeout (0), the
				// wait blocks until data arrives.
				Time = 200;
			}
			else
			{
				Time = -1;
			}
			if (FSocket.canReceive(Time))
			{
				FClient.dataAvailable();
			}
		}
	}

	/**
	 * NoPeek skips the pump for callers such as receiveData that pump by themselves. The result is
	 * always true.
	 */
	protected final boolean intMessageLoop(boolean NoPeek)
	{
		boolean result = false;
		if (!NoPeek)
		{
			dataAvailable();
		}
		result = true;
		return result;
	}

	/**
	 * Pumps (unless NoPeek), enforces the idle timeout, then lets the user message loop veto
	 * continuing. Example: timeout 60000, FLastOpTick 1000, current tick 61001, so the tick
	 * difference is 60001, which exceeds 60000, and the method throws with the timeout message.
	 */
	protected final boolean doMessageLoop(boolean NoPeek)
	{
		boolean result = false;
		result = intMessageLoop(NoPeek);
		if (result)
		{
			// tick values are compared as unsigned numbers
			if (FDoUseInternalSocket && getSocketTimeout() > 0 && Integer.compareUnsigned(getSocketTimeout(), SBUtils.tickDiff(FLastOpTick, (int)(SBUtils.getTickCount()))) < 0)
			{
				throw new EElSocketError(SBSimpleSSL.SConnTimeout, 96270);
			}
			// With no user loop assigned, the result stays true.
			if (FMessageLoop.method.code != null)
			{
				result = FMessageLoop.invoke();
			}
		}
		return result;
	}

	/**
	 * FClient's OnData handler. It appends decrypted bytes after the FDataLen bytes already held,
	 * growing the array to exactly the length required. Example: FDataLen 10, array length 16, 20
	 * bytes arrive, so the required length is 30; the array is resized to 30, the new bytes land
	 * at offset 10, and FDataLen becomes 30. A null Buffer adds nothing.
	 */
	protected void handleIncomingData(TObject Sender, byte [] Buffer)
	{
		int Size = 0;
		int RequiredLen = 0;
		Size = Buffer != null ? Buffer.length : 0;
		RequiredLen = Size + FDataLen;
		if ((FDataBuf != null ? FDataBuf.length : 0) < RequiredLen)
		{
			FDataBuf = (byte [])system.fpc_setlength_dynarr_generic(FDataBuf, new byte [RequiredLen], false, true);
		}
		SBUtils.sbMove(Buffer, 0, FDataBuf, FDataLen, Size);
		FDataLen += Size;
	}

	/**
	 * FClient's OnReceive handler, returning the number of bytes placed in Buffer. Without the
	 * internal socket, the user's OnReceive supplies the bytes, or the result is 0 if no handler
	 * is set. With the socket, the result is 0 when nothing arrives within the timeout. A read
	 * error or a read of 0 bytes goes to reportConnectionLoss.
	 */
	protected final int doReceive(TObject Sender, byte [] Buffer, int MaxSize)
	{
		int result = 0;
		int RecvRes = 0;
		RecvRes = 0;
		result = 0;
		if (!FDoUseInternalSocket)
		{
			if (FOnReceive.method.code == null)
			{
				result = 0;
			}
			else
			{
				result = FOnReceive.invoke(this, Buffer, MaxSize);
			}
		}
		else
		{
			// A quiet socket gives a plain 0 here and is not reported as a loss. FLastOpTick is
			// left alone, so the idle timeout keeps running.
			if (getSocketTimeout() > 0 && !FSocket.canReceive(getSocketTimeout()))
			{
				result = 0;
				return result;
			}
			// One-element arrays carry by-reference parameters in and out of calls. The value is
			// read back from the array afterwards, and this pattern recurs throughout the class.
			byte [][] BufferRef = new byte [][] { Buffer };
			int [] ReceivedRef = new int [] { result };
			RecvRes = FSocket.receive(BufferRef, MaxSize, ReceivedRef);
			Buffer = BufferRef[0];
			result = ReceivedRef[0];
			if (RecvRes != 0 || result == 0)
			{
				SBSimpleSSL.reportConnectionLoss(RecvRes);
			}
			FLastOpTick = (int)(SBUtils.getTickCount());
		}
		// Any empty read, from either transport, clears FDataReceived so receiveData stops
		// waiting.
		if (result == 0)
		{
			FDataReceived = false;
		}
		return result;
	}

	/**
	 * FClient's OnSend handler. With the internal socket it loops until every byte is written, and
	 * each pass starts at offset Size - ToSend. Example: for 100 bytes where the first send writes
	 * 60, ToSend becomes 40 and the next send starts at offset 60. Without the internal socket,
	 * the buffer goes to the user's OnSend, or is dropped when no handler is set.
	 */
	protected final void doSend(TObject Sender, byte [] Buffer)
	{
		int ToSend = 0;
		int Sent = 0;
		int SendRes = 0;
		int Size = 0;
		if (FDoUseInternalSocket)
		{
			Sent = 0;
			Size = Buffer != null ? Buffer.length : 0;
			ToSend = Size;
			try
			{
				while (ToSend > 0)
				{
					// The socket state is checked before every chunk. If the state is not 4, the
					// connection is closed and reported as lost before anything more is written.
					if (FSocket.getState() != 4)
					{
						doClose(true);
						SBSimpleSSL.reportConnectionLoss(0);
					}
					// The send waits at most the socket timeout for the socket to accept data. The
					// exception thrown here is caught just below like any other socket error.
					if (getSocketTimeout() > 0 && !FSocket.canSend(getSocketTimeout()))
					{
						throw new EElSocketError("", 96270);
					}
					int [] SentRef = new int [] { Sent };
					SendRes = FSocket.send(Buffer, Size - ToSend, ToSend, SentRef);
					Sent = SentRef[0];
					if (SendRes != 0)
					{
						SBSimpleSSL.reportConnectionLoss(SendRes);
					}
					ToSend -= Sent;
					FLastOpTick = (int)(SBUtils.getTickCount());
				}
			}
			catch (EElSocketError E)
			{
				// Any EElSocketError raised in the loop closes the connection and surfaces as a
				// connection-lost error that keeps the original error code.
				doClose(true);
				throw new EElSSLClientConnectionLostError(SBSimpleSSL.SConnLost, E.getErrorCode());
			}
		}
		else
		{
			if (FOnSend.method.code != null)
			{
				FOnSend.invoke(this, Buffer);
			}
		}
	}

	/**
	 * Storing the code of a fatal error first lets the handshake and receive loops, which poll
	 * FErrorCode, see the failure after the handler returns; a warning lets them go on.
	 */
	protected void doError(TObject Sender, int ErrorCode, boolean Fatal, boolean Remote)
	{
		if (Fatal)
		{
			FErrorCode = ErrorCode;
		}
		if (FOnError.method.code != null)
		{
			FOnError.invoke(this, ErrorCode, Fatal, Remote);
		}
	}

	protected final void doCiphersNegotiated(TObject Sender)
	{
		if (FOnCiphersNegotiated.method.code != null)
		{
			FOnCiphersNegotiated.invoke(this);
		}
	}

	/**
	 * With no validation handler, this throws instead of returning a result, so a handshake cannot
	 * finish while OnCertificateValidate is unassigned. Otherwise the handler's boolean is
	 * returned to FClient as the verdict.
	 */
	protected final boolean doCertificateValidate(TObject Sender, TElX509Certificate Certificate)
	{
		boolean result = false;
		if (FOnCertificateValidate.method.code == null)
		{
			throw new EElSimpleSSLClientError(SBSimpleSSL.SUnassignedValidationHandler);
		}
		result = FOnCertificateValidate.invoke(this, Certificate);
		return result;
	}

	/**
	 * Returns null when no OnCertificateNeededEx handler is set.
	 */
	protected final TElX509Certificate doCertificateNeededEx(TObject Sender)
	{
		TElX509Certificate result = null;
		result = null;
		if (FOnCertificateNeededEx.method.code != null)
		{
			result = FOnCertificateNeededEx.invoke(this);
		}
		return result;
	}

	/**
	 * The handler receives a fresh array of the same length, filled by fpc_copy_shallow_array.
	 * Replacing its entries does not change FClient's array. The chosen index travels in and out
	 * through CertificateIndex[0].
	 */
	protected final void doCertificateChoose(TObject Sender, TElX509Certificate [] Certificates, int [] CertificateIndex)
	{
		TElX509Certificate [] CertificatesCopy = new TElX509Certificate [Certificates != null ? Certificates.length : 0];
		system.fpc_copy_shallow_array(Certificates, CertificatesCopy, -1, -1);
		Certificates = CertificatesCopy;
		if (FOnCertificateChoose.method.code != null)
		{
			int [] IndexRef = new int [] { CertificateIndex[0] };
			FOnCertificateChoose.invoke(this, Certificates, IndexRef);
			CertificateIndex[0] = IndexRef[0];
		}
	}

	/**
	 * Renegotiation is accepted (true) unless a handler is set and returns false.
	 */
	protected final boolean doRenegotiationRequest(TObject Sender)
	{
		boolean result = false;
		result = true;
		if (FOnRenegotiationRequest.method.code != null)
		{
			result = FOnRenegotiationRequest.invoke(this);
		}
		return result;
	}

	/**
	 * Closes the TLS layer, then the socket, then sends the closing knock, then fires
	 * OnCloseConnection. Errors from the first two steps are swallowed so the later steps still
	 * run. Buffered application data is dropped.
	 */
	protected void doClose(boolean Force)
	{
		try
		{
			FClient.close(Force);
		}
		catch (Throwable e)
		{
		}
		FDataBuf = new byte [0];
		if (FDoUseInternalSocket)
		{
			try
			{
				int state = FSocket.getState();
				// The socket is closed only in states 2, 4 and 6.
				if (state == 2 || state == 4 || state == 6)
				{
					FSocket.close(Force);
				}
			}
			catch (Throwable e)
			{
			}
		}
		if (FKnockedToOpen && null != FPortKnock)
		{
			FPortKnock.knock(FSocket.getAddress(), true);
		}
		FKnockedToOpen = false;
		if (FReportClosing && FOnCloseConnection.method.code != null)
		{
			// The flag is cleared before the handler runs, so a handler that calls close again
			// does not fire a second event.
			FReportClosing = false;
			FOnCloseConnection.invoke(this, TSBCloseReason.crClose);
		}
	}

	protected final void doCertificateStatus(TObject Sender, TSBCertificateStatusType StatusType, byte [] CertificateStatus)
	{
		if (FOnCertificateStatus.method.code != null)
		{
			FOnCertificateStatus.invoke(this, StatusType, CertificateStatus);
		}
	}

	protected final void doExtensionsReceived(TObject Sender)
	{
		if (FOnExtensionsReceived.method.code != null)
		{
			FOnExtensionsReceived.invoke(this);
		}
	}

	/**
	 * Returns an empty array when no OnKeyNeeded handler is set.
	 */
	protected final byte [] doKeyNeeded(TObject Sender, String HintData, TSBString Identity)
	{
		byte [] result = new byte [0];
		result = SBUtils.emptyArray();
		if (FOnKeyNeeded.method.code != null)
		{
			result = FOnKeyNeeded.invoke(this, HintData, Identity);
		}
		return result;
	}

	/**
	 * Starts a handshake over the existing connection, but only when FClient is disabled (as
	 * stopTLS leaves it). The wait loop is the same as the one in open, and a failure throws with
	 * the stored code.
	 */
	protected void startTLS()
	{
		int StartTime = 0;
		if (!FClient.getEnabled())
		{
			FClient.close(true);
			FClient.setEnabled(true);
			FClient.open();
			StartTime = (int)(SBUtils.getTickCount());
			// Polls until the session is active or a fatal code is stored. Example: timeout 60000
			// and StartTime 5000; at tick 65000 the difference is 60000, the check is met, 73730
			// is stored and reported through doError, and the loop exits after that pass.
			while (!FClient.getActive() && FErrorCode == 0)
			{
				// tick values are compared as unsigned numbers
				if (getSocketTimeout() > 0 && Integer.compareUnsigned(getSocketTimeout(), SBUtils.tickDiff(StartTime, (int)(SBUtils.getTickCount()))) <= 0)
				{
					FErrorCode = 73730;
					doError(this, FErrorCode, true, false);
				}
				if (!doMessageLoop(false))
				{
					FErrorCode = 73729;
					doError(this, FErrorCode, true, false);
				}
			}
			if (FErrorCode != 0)
			{
				throw new EElSimpleSSLClientError(SBStrUtils.format(SBSimpleSSL.SConnFailed, new Object [] { FErrorCode }), FErrorCode);
			}
		}
	}

	/**
	 * Closes only the TLS layer, ignoring socket errors, and leaves FClient disabled. That
	 * disabled state is the precondition startTLS checks before it starts a new handshake.
	 */
	protected void stopTLS(boolean Force)
	{
		if (FClient.getEnabled())
		{
			try
			{
				FClient.close(Force);
			}
			catch (EElSocketError e)
			{
			}
			FClient.setEnabled(false);
		}
	}

	/**
	 * Clears every out parameter first, so the caller gets empty values when tunneling is off. The
	 * return value is the tunneling flag. Headers is filled only when tunneling is on and a list
	 * was passed, and the caller keeps ownership of that list.
	 */
	protected boolean getWebTunnelSettings(String [] Address, int [] Port, int [] Authentication, String [] UserId, String [] Password, TElStringList Headers)
	{
		boolean result = false;
		Address[0] = null;
		UserId[0] = null;
		Password[0] = null;
		Port[0] = 0;
		Authentication[0] = 0;
		result = false;
		result = getUseWebTunneling();
		if (result)
		{
			Address[0] = getWebTunnelAddress();
			Port[0] = getWebTunnelPort();
			Authentication[0] = getWebTunnelAuthentication();
			UserId[0] = getWebTunnelUserId();
			Password[0] = getWebTunnelPassword();
			if (null != Headers)
			{
				Headers.assign(getWebTunnelRequestHeaders());
			}
		}
		return result;
	}

	public final boolean getActive()
	{
		boolean result = false;
		result = FClient.getActive();
		return result;
	}

	public final String getAddress()
	{
		String result = "";
		result = FSocket.getAddress();
		return result;
	}

	public final int getPort()
	{
		int result = 0;
		result = FSocket.getPort();
		return result;
	}

	/**
	 * Compares against the trimmed value, so " host " and "host" count as equal and nothing
	 * happens. A real change is refused while the session is active, but setting the same value
	 * then is allowed.
	 */
	public final void setAddress(String Value)
	{
		if (system.fpc_unicodestr_compare_equal(FSocket.getAddress(), SBStrUtils.stringTrim(Value)) != 0)
		{
			if (getActive())
			{
				throw new EElSimpleSSLClientError(SBSimpleSSL.SConnAlreadyEstablished);
			}
			FSocket.setAddress(SBStrUtils.stringTrim(Value));
		}
	}

	/**
	 * Same rule as setAddress: the port can change only while no session is active.
	 */
	protected final void setPortValue(int Value)
	{
		if (FSocket.getPort() != Value)
		{
			if (getActive())
			{
				throw new EElSimpleSSLClientError(SBSimpleSSL.SConnAlreadyEstablished);
			}
			FSocket.setPort(Value);
		}
	}

	public final void setSocketTimeout(int Value)
	{
		if (FSocketTimeout != Value && FSocketTimeout >= 0)
		{
			FSocketTimeout = Value;
		}
	}

	protected void setUseInternalSocket(boolean Value)
	{
		if (FUseInternalSocket != Value)
		{
			FUseInternalSocket = Value;
		}
	}

	/**
	 * SOCKS and web tunneling exclude each other, so turning one on turns the other off. The
	 * recursion stops because turning a flag off does not call back.
	 */
	public final void setUseSocks(boolean Value)
	{
		FUseSocks = Value;
		if (Value)
		{
			setUseWebTunneling(false);
		}
	}

	public final void setUseWebTunneling(boolean Value)
	{
		FUseWebTunneling = Value;
		if (Value)
		{
			setUseSocks(false);
		}
	}

	protected final short getActiveCipherSuite()
	{
		short result = 0;
		result = FClient.getCipherSuite();
		return result;
	}

	public final short getCurrentVersion()
	{
		short result = 0;
		result = FClient.getCurrentVersion();
		return result;
	}

	public final boolean getEnabled()
	{
		boolean result = false;
		result = FClient.getEnabled();
		return result;
	}

	public final TElCustomCertStorage getCertStorage()
	{
		TElCustomCertStorage result = null;
		result = FClient.getCertStorage();
		return result;
	}

	public final void setCertStorage(TElCustomCertStorage Value)
	{
		FClient.setCertStorage(Value);
	}

	public final TElCustomCertStorage getClientCertStorage()
	{
		TElCustomCertStorage result = null;
		result = FClient.getClientCertStorage();
		return result;
	}

	public final void setClientCertStorage(TElCustomCertStorage Value)
	{
		FClient.setClientCertStorage(Value);
	}

	public final void setEnabled(boolean Value)
	{
		FClient.setEnabled(Value);
	}

	/**
	 * The local address and port live in FSocketBinding, which open hands to FSocket as the
	 * outgoing binding. Changes take effect at the next open.
	 */
	public final String getLocalAddress()
	{
		String result = "";
		result = getSocketBinding().getLocalIntfAddress();
		return result;
	}

	public final int getLocalPort()
	{
		int result = 0;
		result = getSocketBinding().getPort();
		return result;
	}

	public final void setLocalAddress(String Value)
	{
		getSocketBinding().setLocalIntfAddress(Value);
	}

	public final void setLocalPort(int Value)
	{
		getSocketBinding().setPort(Value);
	}

	public final String getSRPUserName()
	{
		String result = "";
		result = FClient.getSRPUsername();
		return result;
	}

	public final void setSRPUserName(String Value)
	{
		FClient.setSRPUsername(Value);
	}

	public final String getSRPPassword()
	{
		String result = "";
		result = FClient.getSRPPassword();
		return result;
	}

	public final void setSRPPassword(String Value)
	{
		FClient.setSRPPassword(Value);
	}

	/**
	 * Stored here and forwarded to FSocket at once, so the limit applies to a connection that is
	 * already open.
	 */
	public final void setIncomingSpeedLimit(int Value)
	{
		FIncomingSpeedLimit = Value;
		FSocket.setIncomingSpeedLimit(Value);
	}

	public final void setOutgoingSpeedLimit(int Value)
	{
		FOutgoingSpeedLimit = Value;
		FSocket.setOutgoingSpeedLimit(Value);
	}

	public boolean getUseIPv6()
	{
		boolean result = false;
		result = FSocket.getUseIPv6();
		return result;
	}

	public final boolean getUsingIPv6()
	{
		boolean result = false;
		result = FSocket.getUsingIPv6();
		return result;
	}

	public void setUseIPv6(boolean Value)
	{
		FSocket.setUseIPv6(Value);
	}

	public final short getCompressionAlgorithm()
	{
		short result = 0;
		result = FClient.getCompressionAlgorithm();
		return result;
	}

	public final TElClientSSLExtensions getExtensions()
	{
		TElClientSSLExtensions result = null;
		result = FClient.getExtensions();
		return result;
	}

	public final TElCustomSSLExtensions getPeerExtensions()
	{
		TElCustomSSLExtensions result = null;
		result = FClient.getPeerExtensions();
		return result;
	}

	public final short getVersions()
	{
		short result = 0;
		result = FClient.getVersions();
		return result;
	}

	public final void setVersions(short Value)
	{
		FClient.setVersions(Value);
	}

	/**
	 * Empty unless the internal socket is in use and in state 4. Returns the configured address
	 * only when ipFromHost gives a different string for it; otherwise the result is empty.
	 */
	public final String getRemoteHost()
	{
		String result = "";
		String HostIP = "";
		result = "";
		if (FDoUseInternalSocket && FSocket.getState() == 4)
		{
			HostIP = FSocket.ipFromHost(FSocket.getAddress(), getUseIPv6());
			if (system.fpc_unicodestr_compare_equal(HostIP, FSocket.getAddress()) != 0)
			{
				result = FSocket.getAddress();
			}
			else
			{
				result = "";
			}
		}
		return result;
	}

	/**
	 * Resolves the configured address again through ipFromHost on every call, and is empty under
	 * the same conditions as getRemoteHost.
	 */
	public final String getRemoteIP()
	{
		String result = "";
		String HostIP = "";
		result = "";
		if (FDoUseInternalSocket && FSocket.getState() == 4)
		{
			HostIP = FSocket.ipFromHost(FSocket.getAddress(), getUseIPv6());
			result = HostIP;
		}
		return result;
	}

	public final TSBRenegotiationAttackPreventionMode getRenegotiationAttackPreventionMode()
	{
		TSBRenegotiationAttackPreventionMode result = TSBRenegotiationAttackPreventionMode.rapmCompatible;
		result = FClient.getRenegotiationAttackPreventionMode();
		return result;
	}

	public final void setRenegotiationAttackPreventionMode(TSBRenegotiationAttackPreventionMode Value)
	{
		FClient.setRenegotiationAttackPreventionMode(Value);
	}

	public final long getTotalBytesSent()
	{
		long result = 0L;
		result = FClient.getTotalBytesSent();
		return result;
	}

	public final long getTotalBytesReceived()
	{
		long result = 0L;
		result = FClient.getTotalBytesReceived();
		return result;
	}

	/**
	 * Assigns the settings into the binding this object already owns, instead of keeping the
	 * caller's instance.
	 */
	public final void setSocketBinding(TElClientSocketBinding Value)
	{
		FSocketBinding.assign(Value);
	}

	public final TElDNSSettings getDNS()
	{
		TElDNSSettings result = null;
		result = FSocket.getDNS();
		return result;
	}

	/**
	 * Assigns the settings into the socket's own DNS settings object, as setSocketBinding does for
	 * the binding.
	 */
	public final void setDNS(TElDNSSettings AValue)
	{
		FSocket.getDNS().assign(AValue);
	}

	public final short getCipherSuite()
	{
		short result = 0;
		result = getActiveCipherSuite();
		return result;
	}

	/**
	 * Only the reference is kept, and Destroy does not free it. open, doClose and interrupt knock
	 * through it whenever it is not null.
	 */
	public final void setPortKnock(TElPortKnock Value)
	{
		FPortKnock = Value;
	}

	/**
	 * FSocket's handler. It forwards to the user's OnDNSKeyNeeded and copies both by-reference
	 * values back. With no handler, Key and ReleaseKey stay as the caller passed them.
	 */
	protected void handleDNSKeyNeeded(TObject Sender, String Hostname, short KeyTag, byte Algorithm, TElDNSPublicKeyRecord [] Key, boolean [] ReleaseKey)
	{
		if (FOnDNSKeyNeeded.method.code != null)
		{
			TElDNSPublicKeyRecord [] KeyRef = new TElDNSPublicKeyRecord [] { Key[0] };
			boolean [] ReleaseKeyRef = new boolean [] { ReleaseKey[0] };
			FOnDNSKeyNeeded.invoke(this, Hostname, KeyTag, Algorithm, KeyRef, ReleaseKeyRef);
			Key[0] = KeyRef[0];
			ReleaseKey[0] = ReleaseKeyRef[0];
		}
	}

	/**
	 * Throws when no OnDNSKeyValidate handler is set, so a DNS key is never passed as valid
	 * without user code deciding.
	 */
	protected void handleDNSKeyValidate(TObject Sender, TElDNSPublicKeyRecord Key, boolean [] Valid)
	{
		if (FOnDNSKeyValidate.method.code == null)
		{
			throw new EElSimpleSSLClientError("DNS key validation handler is not assigned. Please handle the OnDNSKeyValidate event and implement proper key validation code there.", 42832);
		}
		boolean [] ValidRef = new boolean [] { Valid[0] };
		FOnDNSKeyValidate.invoke(this, Key, ValidRef);
		Valid[0] = ValidRef[0];
	}

	protected void handleDNSResolve(TObject Sender, String Name, TElDNSResourceRecordSet Response, int Result, byte SecurityStatus)
	{
		if (FOnDNSResolve.method.code != null)
		{
			FOnDNSResolve.invoke(this, Name, Response, Result, SecurityStatus);
		}
	}

	/**
	 * This overload reports FClient's boolean flag for a single suite; setCipherSuite sets it. The
	 * overload without arguments returns the suite in use.
	 */
	public final boolean getCipherSuite(short CipherSuite)
	{
		boolean result = false;
		result = FClient.getCipherSuite(CipherSuite);
		return result;
	}

	public final void setCipherSuite(short CipherSuite, boolean Value)
	{
		FClient.setCipherSuite(CipherSuite, Value);
	}

	public final int getCipherSuitePriority(short CipherSuite)
	{
		int result = 0;
		result = FClient.getCipherSuitePriority(CipherSuite);
		return result;
	}

	public final void setCipherSuitePriority(short CipherSuite, int Value)
	{
		FClient.setCipherSuitePriority(CipherSuite, Value);
	}

	public final boolean getCompressionAlgorithm(short Algorithm)
	{
		boolean result = false;
		result = FClient.getCompressionAlgorithm(Algorithm);
		return result;
	}

	public final void setCompressionAlgorithm(short Algorithm, boolean Value)
	{
		FClient.setCompressionAlgorithm(Algorithm, Value);
	}

	/**
	 * The same object as getClient, typed as TElSSLClass. open reads its options to decide whether
	 * to fill the server name extension.
	 */
	public final TElSSLClass getControl()
	{
		TElSSLClass result = null;
		result = FClient;
		return result;
	}

	public final void addCertTypeHandler(TElSSLCertificateTypeHandler Handler)
	{
		FClient.addCertTypeHandler(Handler);
	}

	public final void removeCertTypeHandler(TElSSLCertificateTypeHandler Handler)
	{
		FClient.removeCertTypeHandler(Handler);
	}

	public final TElSSLCertificateTypeHandler getCertTypeHandler(TElSSLCertificateType Type)
	{
		TElSSLCertificateTypeHandler result = null;
		result = FClient.getCertTypeHandler(Type);
		return result;
	}

	public final void setPort(int Value)
	{
		setPortValue(Value);
	}

	/**
	 * Every event getter returns a copy and every setter copies into the held field. Changing a
	 * returned event has no effect until it is passed back to the setter.
	 */
	public TSBChooseCertificateEvent getOnCertificateChoose()
	{
		TSBChooseCertificateEvent result = new TSBChooseCertificateEvent();
		FOnCertificateChoose.fpcDeepCopy(result);
		return result;
	}

	public void setOnCertificateChoose(TSBChooseCertificateEvent Value)
	{
		Value.fpcDeepCopy(FOnCertificateChoose);
	}

	public TSBCertificateNeededExEvent getOnCertificateNeededEx()
	{
		TSBCertificateNeededExEvent result = new TSBCertificateNeededExEvent();
		FOnCertificateNeededEx.fpcDeepCopy(result);
		return result;
	}

	public void setOnCertificateNeededEx(TSBCertificateNeededExEvent Value)
	{
		Value.fpcDeepCopy(FOnCertificateNeededEx);
	}

	public TSBCertificateValidateEvent getOnCertificateValidate()
	{
		TSBCertificateValidateEvent result = new TSBCertificateValidateEvent();
		FOnCertificateValidate.fpcDeepCopy(result);
		return result;
	}

	public void setOnCertificateValidate(TSBCertificateValidateEvent Value)
	{
		Value.fpcDeepCopy(FOnCertificateValidate);
	}

	public TNotifyEvent getOnCiphersNegotiated()
	{
		TNotifyEvent result = new TNotifyEvent();
		FOnCiphersNegotiated.fpcDeepCopy(result);
		return result;
	}

	public void setOnCiphersNegotiated(TNotifyEvent Value)
	{
		Value.fpcDeepCopy(FOnCiphersNegotiated);
	}

	public TSBCloseConnectionEvent getOnCloseConnection()
	{
		TSBCloseConnectionEvent result = new TSBCloseConnectionEvent();
		FOnCloseConnection.fpcDeepCopy(result);
		return result;
	}

	public void setOnCloseConnection(TSBCloseConnectionEvent Value)
	{
		Value.fpcDeepCopy(FOnCloseConnection);
	}

	public TSBErrorEvent getOnError()
	{
		TSBErrorEvent result = new TSBErrorEvent();
		FOnError.fpcDeepCopy(result);
		return result;
	}

	public void setOnError(TSBErrorEvent Value)
	{
		Value.fpcDeepCopy(FOnError);
	}

	public TSBReceiveEvent getOnReceive()
	{
		TSBReceiveEvent result = new TSBReceiveEvent();
		FOnReceive.fpcDeepCopy(result);
		return result;
	}

	public void setOnReceive(TSBReceiveEvent Value)
	{
		Value.fpcDeepCopy(FOnReceive);
	}

	public TSBSendEvent getOnSend()
	{
		TSBSendEvent result = new TSBSendEvent();
		FOnSend.fpcDeepCopy(result);
		return result;
	}

	public void setOnSend(TSBSendEvent Value)
	{
		Value.fpcDeepCopy(FOnSend);
	}

	public TSBExtensionsReceivedEvent getOnExtensionsReceived()
	{
		TSBExtensionsReceivedEvent result = new TSBExtensionsReceivedEvent();
		FOnExtensionsReceived.fpcDeepCopy(result);
		return result;
	}

	public void setOnExtensionsReceived(TSBExtensionsReceivedEvent Value)
	{
		Value.fpcDeepCopy(FOnExtensionsReceived);
	}

	public TSBCertificateStatusEvent getOnCertificateStatus()
	{
		TSBCertificateStatusEvent result = new TSBCertificateStatusEvent();
		FOnCertificateStatus.fpcDeepCopy(result);
		return result;
	}

	public void setOnCertificateStatus(TSBCertificateStatusEvent Value)
	{
		Value.fpcDeepCopy(FOnCertificateStatus);
		// FClient asks for a stapled status only while a status handler is there
		FClient.setOnCertificateStatus(FOnCertificateStatus.method.code == null ? new TSBCertificateStatusEvent() : new TSBCertificateStatusEvent(this, "doCertificateStatus", new Class[] { TObject.class, TSBCertificateStatusType.class, byte[].class }));
	}

	public TSBClientKeyNeededEvent getOnKeyNeeded()
	{
		TSBClientKeyNeededEvent result = new TSBClientKeyNeededEvent();
		FOnKeyNeeded.fpcDeepCopy(result);
		return result;
	}

	public void setOnKeyNeeded(TSBClientKeyNeededEvent Value)
	{
		Value.fpcDeepCopy(FOnKeyNeeded);
		// FClient offers the PSK suites only while a key handler is there
		FClient.setOnKeyNeeded(FOnKeyNeeded.method.code == null ? new TSBClientKeyNeededEvent() : new TSBClientKeyNeededEvent(this, "doKeyNeeded", new Class[] { TObject.class, String.class, TSBString.class }));
	}

	public TSBRenegotiationRequestEvent getOnRenegotiationRequest()
	{
		TSBRenegotiationRequestEvent result = new TSBRenegotiationRequestEvent();
		FOnRenegotiationRequest.fpcDeepCopy(result);
		return result;
	}

	public void setOnRenegotiationRequest(TSBRenegotiationRequestEvent Value)
	{
		Value.fpcDeepCopy(FOnRenegotiationRequest);
	}

	/**
	 * Creates FClient and wires its handlers, then creates FSocket with port 443 and an empty
	 * address, which open rejects until an address is set. Defaults: socket timeout 60000, SOCKS
	 * port 1080, web tunnel port 3128.
	 */
	public TElCustomSimpleSSLClient()
	{
		super();
		try
		{
			FClient = new TElSSLClient(null);
			// This runs before FSocket exists. That works because assignClientHandlers touches
			// only FClient and the event fields, which are initialised at their declarations.
			assignClientHandlers();
			FUseInternalSocket = true;
			this.FUseSocks = false;
			this.FSocksPort = 1080;
			this.FSocksUserCode = "";
			this.FSocksPassword = "";
			this.FSocksVersion = 1;
			this.FSocksUseIPv6 = false;
			this.FWebTunnelPort = 3128;
			this.FProxyResult = 0;
			FSocket = new TElSocket();
			FSocket.setPort(443);
			FSocket.setAddress("");
			FSocketTimeout = 60000;
			// "[LObnoRix.Base.TElDNSPublicKeyRecord;" and "[Z" are the JVM names of
			// TElDNSPublicKeyRecord[] and boolean[]. They match the one-element arrays the handler
			// uses as out parameters.
			FSocket.setOnDNSKeyNeeded(new TSBDNSKeyNeededEvent(this, "handleDNSKeyNeeded", new Class[] { TObject.class, String.class, short.class, byte.class, Class.forName("[LObnoRix.Base.TElDNSPublicKeyRecord;"), Class.forName("[Z") }));
			FSocket.setOnDNSKeyValidate(new TSBDNSKeyValidateEvent(this, "handleDNSKeyValidate", new Class[] { TObject.class, TElDNSPublicKeyRecord.class, Class.forName("[Z") }));
			FSocket.setOnDNSResolve(new TSBDNSResolveEvent(this, "handleDNSResolve", new Class[] { TObject.class, String.class, TElDNSResourceRecordSet.class, int.class, byte.class }));
			FSocketBinding = new TElClientSocketBinding();
			this.FDataLen = 0;
			FUseSSLSessionResumption = false;
			FWebTunnelRequestHeaders = new TElStringList();
			FWebTunnelResponseHeaders = new TElStringList();
			FFreeChannelOnDestroy = true;
		}
		catch (Throwable undeclared)
		{
			// Class.forName can throw ClassNotFoundException. rethrow passes that on unchanged,
			// without declaring it on the constructor.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Routes FClient's transport and callback events to this object's handlers.
	 */
	protected void assignClientHandlers() throws ClassNotFoundException
	{
		FClient.setOnSend(new TSBSendEvent(this, "doSend", new Class[] { TObject.class, Class.forName("[B") }));
		FClient.setOnReceive(new TSBReceiveEvent(this, "doReceive", new Class[] { TObject.class, Class.forName("[B"), int.class }));
		FClient.setOnData(new TSBDataEvent(this, "handleIncomingData", new Class[] { TObject.class, Class.forName("[B") }));
		FClient.setOnCertificateValidate(new TSBCertificateValidateEvent(this, "doCertificateValidate", new Class[] { TObject.class, TElX509Certificate.class }));
		FClient.setOnCertificateNeededEx(new TSBCertificateNeededExEvent(this, "doCertificateNeededEx", new Class[] { TObject.class }));
		FClient.setOnError(new TSBErrorEvent(this, "doError", new Class[] { TObject.class, int.class, boolean.class, boolean.class }));
		FClient.setOnCiphersNegotiated(new TNotifyEvent(this, "doCiphersNegotiated", new Class[] { TObject.class }));
		FClient.setOnExtensionsReceived(new TSBExtensionsReceivedEvent(this, "doExtensionsReceived", new Class[] { TObject.class }));
		FClient.setOnRenegotiationRequest(new TSBRenegotiationRequestEvent(this, "doRenegotiationRequest", new Class[] { TObject.class }));
		FClient.setOnCertificateChoose(new TSBChooseCertificateEvent(this, "doCertificateChoose", new Class[] { TObject.class, Class.forName("[LObnoRix.Base.TElX509Certificate;"), Class.forName("[I") }));
		// Passing the field back to its own setter re-evaluates whether FClient gets the key
		// wrapper. The same holds for the status wrapper on the next call. This matters when join
		// calls this on another instance's FClient.
		setOnKeyNeeded(FOnKeyNeeded);
		setOnCertificateStatus(FOnCertificateStatus);
	}

	/**
	 * Frees the header lists, the binding and the data buffer in every case, and frees FClient and
	 * FSocket only while this instance owns them. It blanks the stored proxy and tunnel
	 * credentials. The port knock object is not freed.
	 */
	@Override
	public void Destroy()
	{
		Object [] RequestHeadersRef = new Object [] { FWebTunnelRequestHeaders };
		SBUtils.freeAndNil(RequestHeadersRef);
		FWebTunnelRequestHeaders = (TElStringList) RequestHeadersRef[0];
		Object [] ResponseHeadersRef = new Object [] { FWebTunnelResponseHeaders };
		SBUtils.freeAndNil(ResponseHeadersRef);
		FWebTunnelResponseHeaders = (TElStringList) ResponseHeadersRef[0];
		if (FFreeChannelOnDestroy)
		{
			Object [] ClientRef = new Object [] { FClient };
			SBUtils.freeAndNil(ClientRef);
			FClient = (TElSSLClient) ClientRef[0];
			Object [] SocketRef = new Object [] { FSocket };
			SBUtils.freeAndNil(SocketRef);
			FSocket = (TElSocket) SocketRef[0];
		}
		Object [] BindingRef = new Object [] { FSocketBinding };
		SBUtils.freeAndNil(BindingRef);
		FSocketBinding = (TElClientSocketBinding) BindingRef[0];
		byte [][] DataBufRef = new byte [][] { FDataBuf };
		SBUtils.releaseArray(DataBufRef);
		FDataBuf = DataBufRef[0];
		FSocksPassword = "";
		FSocksServer = "";
		FSocksUserCode = "";
		FWebTunnelAddress = "";
		FWebTunnelPassword = "";
		FWebTunnelUserId = "";
		FWebTunnelResponseBody = "";
		super.Destroy();
	}

	/**
	 * Force-closes a socket in state 4 or higher without closing the TLS layer or firing
	 * OnCloseConnection, then sends the closing knock if one is pending.
	 */
	public final void interrupt()
	{
		if (FUseInternalSocket && FSocket.getState() >= 4)
		{
			FSocket.close(true);
		}
		if (FKnockedToOpen && null != FPortKnock)
		{
			FPortKnock.knock(FSocket.getAddress(), true);
		}
		FKnockedToOpen = false;
	}

	public void close(boolean Force)
	{
		doClose(Force);
	}

	/**
	 * Refuses to run while a session is active. With the internal socket it builds the proxy and
	 * tunnel setup and connects. It then opens or resumes the handshake and polls until FClient is
	 * active or a fatal code is stored.
	 */
	public void open()
	{
		String WTAddr = "";
		int WTPort = 0;
		int WTAuth = 0;
		String WTUserId = "";
		String WTPassword = "";
		TElStringList WTHeaders = null;
		int ConnRes = 0;
		int StartTime = 0;
		if (FClient.getActive())
		{
			throw new EElSimpleSSLClientError(SBSimpleSSL.SConnAlreadyEstablished);
		}
		if (FUseInternalSocket)
		{
			if ((FSocket.getAddress() != null ? FSocket.getAddress().length() : 0) == 0)
			{
				throw new EElSimpleSSLClientError(SBSimpleSSL.SAddressNotSet);
			}
		}
		// Reset before the handshake, because the wait loop below stops on any nonzero value.
		FErrorCode = 0;
		int AddressLen = 0;
		if (FUseInternalSocket)
		{
			AddressLen = FSocket.getAddress() != null ? FSocket.getAddress().length() : 0;
		}
		else
		{
			AddressLen = 0;
		}
		// open has already rejected an empty address when the internal socket is on, so this
		// choice ends up equal to FUseInternalSocket.
		if (AddressLen > 0)
		{
			FDoUseInternalSocket = true;
		}
		else
		{
			FDoUseInternalSocket = false;
		}
		if (FDoUseInternalSocket)
		{
			// When bit 0x10 of the control's options is set, the server name extension is replaced
			// with a single host-name entry holding the socket address.
			if ((getControl().getOptions() & 0x10) == 16)
			{
				getExtensions().getServerName().setEnabled(true);
				getExtensions().getServerName().clear();
				getExtensions().getServerName().add();
				getExtensions().getServerName().getName(0).setName(FSocket.getAddress());
				getExtensions().getServerName().getName(0).setNameType(TSBSSLServerNameType.ntHostName);
			}
			try
			{
				// Proxy settings are copied into FSocket on every open, so changes made between
				// connections take effect at the next open.
				FSocket.setSocketType(0);
				FSocket.setUseSocks(getUseSocks());
				FSocket.setSocksAuthentication(getSocksAuthentication());
				FSocket.setSocksPassword(getSocksPassword());
				FSocket.setSocksUserCode(getSocksUserCode());
				FSocket.setSocksPort(getSocksPort());
				FSocket.setSocksResolveAddress(getSocksResolveAddress());
				FSocket.setSocksServer(getSocksServer());
				FSocket.setSocksPort(getSocksPort());
				FSocket.setSocksVersion(getSocksVersion());
				FSocket.setSocksUseIPv6(getSocksUseIPv6());
				// A temporary list receives the tunnel request headers. The finally block frees it
				// and blanks the copied credentials even when setup throws.
				WTHeaders = new TElStringList();
				try
				{
					String [] AddrRef = new String [1];
					int [] PortRef = new int [1];
					int [] AuthRef = new int [1];
					String [] UserIdRef = new String [1];
					String [] PasswordRef = new String [1];
					FSocket.setUseWebTunneling(getWebTunnelSettings(AddrRef, PortRef, AuthRef, UserIdRef, PasswordRef, WTHeaders));
					WTAddr = AddrRef[0];
					WTPort = PortRef[0];
					WTAuth = AuthRef[0];
					WTUserId = UserIdRef[0];
					WTPassword = PasswordRef[0];
					if (FSocket.getUseWebTunneling())
					{
						FSocket.setWebTunnelAddress(WTAddr);
						FSocket.setWebTunnelPort(WTPort);
						FSocket.setWebTunnelAuthentication(WTAuth);
						FSocket.setWebTunnelUserId(WTUserId);
						FSocket.setWebTunnelPassword(WTPassword);
						FSocket.getWebTunnelRequestHeaders().assign(WTHeaders);
					}
				}
				finally
				{
					Object [] HeadersRef = new Object [] { WTHeaders };
					SBUtils.freeAndNil(HeadersRef);
					WTHeaders = (TElStringList) HeadersRef[0];
					WTAddr = "";
					WTUserId = "";
					WTPassword = "";
				}
				FSocket.setOutgoingLocalBinding(FSocketBinding);
				FProxyResult = 0;
				// The opening knock is sent before connect, and the flag tells doClose and
				// interrupt to send the closing knock later.
				if (null != FPortKnock)
				{
					FKnockedToOpen = true;
					FPortKnock.knock(FSocket.getAddress(), false);
				}
				try
				{
					ConnRes = FSocket.connect(getSocketTimeout());
				}
				finally
				{
					FProxyResult = FSocket.getProxyResult();
					FWebTunnelResponseHeaders.assign(FSocket.getWebTunnelResponseHeaders());
					FWebTunnelResponseBody = FSocket.getWebTunnelResponseBody();
				}
				if (ConnRes != 0)
				{
					throw new EElSimpleSSLClientError(SBStrUtils.format(SBSimpleSSL.SConnError, new Object [] { ConnRes }));
				}
				FLastOpTick = (int)(SBUtils.getTickCount());
			}
			catch (EElSocketError E)
			{
				throw new EElSimpleSSLClientError(SBStrUtils.format(SBSimpleSSL.SConnError, new Object [] { E.getErrorCode() }), E.getErrorCode());
			}
		}
		// Clears leftover data from an earlier connection before the handshake can deliver new
		// data.
		FDataLen = 0;
		// A full handshake runs unless session resumption is enabled and FClient reports that it
		// can resume.
		if (!FUseSSLSessionResumption || !FClient.getCanResume())
		{
			FClient.open();
		}
		else
		{
			FClient.resume();
		}
		StartTime = (int)(SBUtils.getTickCount());
		// Polls until the session is active or a fatal code is stored. The timeout stores 73730
		// and a false message loop stores 73729, and either ends the loop.
		while (!FClient.getActive() && FErrorCode == 0)
		{
			// tick values are compared as unsigned numbers
			if (getSocketTimeout() > 0 && Integer.compareUnsigned(getSocketTimeout(), SBUtils.tickDiff(StartTime, (int)(SBUtils.getTickCount()))) <= 0)
			{
				FErrorCode = 73730;
				doError(this, FErrorCode, true, false);
			}
			if (!doMessageLoop(false))
			{
				FErrorCode = 73729;
				doError(this, FErrorCode, true, false);
			}
		}
		if (FErrorCode != 0)
		{
			throw new EElSimpleSSLClientError(SBStrUtils.format(SBSimpleSSL.SConnFailed, new Object [] { FErrorCode }), FErrorCode);
		}
		// Arms OnCloseConnection only after a successful handshake, so a failed open never reports
		// a close.
		FReportClosing = true;
	}

	/**
	 * Sends every byte of the encoding of S, which can be longer than S.length().
	 */
	public final void sendText(String S)
	{
		byte [] Buf = new byte [0];
		Buf = SBUtils.bytesOfString(S);
		sendData(Buf);
		byte [][] BufRef = new byte [][] { Buf };
		SBUtils.releaseArray(BufRef);
		Buf = BufRef[0];
	}

	/**
	 * Takes over the settings and state of another client. FSocket and FClient become shared
	 * references, freed by this client from now on; FSocketBinding is copied and FDataBuf cloned.
	 */
	public final void join(TElCustomSimpleSSLClient Client)
	{
		FSocketTimeout = Client.FSocketTimeout;
		FSocksAuthentication = Client.FSocksAuthentication;
		FSocksPassword = Client.FSocksPassword;
		FSocksPort = Client.FSocksPort;
		FSocksResolveAddress = Client.FSocksResolveAddress;
		FSocksServer = Client.FSocksServer;
		FSocksUserCode = Client.FSocksUserCode;
		FSocksVersion = Client.FSocksVersion;
		FSocksUseIPv6 = Client.FSocksUseIPv6;
		this.FUseSocks = Client.FUseSocks;
		this.FUseWebTunneling = Client.FUseWebTunneling;
		FWebTunnelAddress = Client.FWebTunnelAddress;
		FWebTunnelAuthentication = Client.FWebTunnelAuthentication;
		FWebTunnelPassword = Client.FWebTunnelPassword;
		FWebTunnelPort = Client.FWebTunnelPort;
		FWebTunnelUserId = Client.FWebTunnelUserId;
		FWebTunnelRequestHeaders.assign(Client.FWebTunnelRequestHeaders);
		FProxyResult = Client.FProxyResult;
		setSRPUserName(Client.getSRPUserName());
		setSRPPassword(Client.getSRPPassword());
		// Copies the other instance's message loop into this one.
		Client.FMessageLoop.fpcDeepCopy(FMessageLoop);
		FUseInternalSocket = Client.FUseInternalSocket;
		// This instance's own channel is freed before it takes the other's, but only when it owned
		// that channel.
		if (FFreeChannelOnDestroy)
		{
			Object [] ClientRef = new Object [] { FClient };
			SBUtils.freeAndNil(ClientRef);
			Object [] SocketRef = new Object [] { FSocket };
			SBUtils.freeAndNil(SocketRef);
		}
		FFreeChannelOnDestroy = Client.FFreeChannelOnDestroy;
		// The other instance gives up ownership, so its Destroy does not free the FClient and
		// FSocket now shared.
		Client.FFreeChannelOnDestroy = false;
		FSocket = Client.FSocket;
		FClient = Client.FClient;
		FDoUseInternalSocket = Client.FDoUseInternalSocket;
		FLastOpTick = Client.FLastOpTick;
		// The buffered data is cloned, so each instance keeps its own buffer.
		FDataBuf = SBUtils.cloneArray(Client.FDataBuf);
		this.FDataLen = Client.FDataLen;
		FErrorCode = Client.FErrorCode;
		FDataReceived = Client.FDataReceived;
		FSocketBinding.assign(Client.FSocketBinding);
		FIncomingSpeedLimit = Client.FIncomingSpeedLimit;
		FOutgoingSpeedLimit = Client.FOutgoingSpeedLimit;
		FUseSSLSessionResumption = Client.FUseSSLSessionResumption;
		FReportClosing = Client.FReportClosing;
		FClient.join(Client.FClient);
		// the shared FClient now reports to this client
		try
		{
			assignClientHandlers();
		}
		catch (ClassNotFoundException e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Every overload stamps FLastOpTick before handing the data to FClient, so the idle timeout in
	 * doMessageLoop counts from the last send. The two-argument overload always starts at offset
	 * 0.
	 */
	public final void sendData(byte [] Data)
	{
		sendData(Data, 0, (Data != null ? Data.length : 0));
	}

	public final void sendData(byte [] Data, int Size)
	{
		FLastOpTick = (int)(SBUtils.getTickCount());
		FClient.sendData(Data, 0, Size);
	}

	public final void sendData(byte [] Data, int Offset, int Size)
	{
		FLastOpTick = (int)(SBUtils.getTickCount());
		FClient.sendData(Data, Offset, Size);
	}

	/**
	 * Also counts as activity for the idle timeout.
	 */
	public final void sendEmptyDataPacket()
	{
		FLastOpTick = (int)(SBUtils.getTickCount());
		FClient.sendEmptyDataPacket();
	}

	/**
	 * Copies decrypted application data from FDataBuf into Data. Size is read as the requested
	 * count and written back as the count delivered. Throws if the TLS session is not active and
	 * nothing is buffered.
	 */
	public final void receiveData(byte [] Data, TSBInteger Size, boolean Full)
	{
		int ToWrite = 0;
		int Time = 0;
		if (!FClient.getActive() && FDataLen <= 0)
		{
			throw new EElSimpleSSLClientError(SBSimpleSSL.SConnNotPresent);
		}
		FLastOpTick = (int)(SBUtils.getTickCount());
		// Set before waiting; doReceive clears it on an empty read, which stops the loop.
		FDataReceived = true;
		// Waits while more bytes are asked for than are buffered, data is still arriving and the
		// session is active. Without Full, waiting also stops once anything is buffered. Example:
		// Size 100, FDataLen 30 and Full false, so the loop is skipped and 30 bytes are delivered.
		while (TSBInteger.greater(Size, FDataLen) && FDataReceived && FClient.getActive() && (Full || FDataLen <= 0))
		{
			// NoPeek is true because this loop pumps the data itself below.
			if (!doMessageLoop(true))
			{
				throw new EElSimpleSSLClientError(SBStrUtils.format(SBSimpleSSL.SConnError, new Object [] { 73729 }), 73729);
			}
			try
			{
				if (!FDoUseInternalSocket)
				{
					FClient.dataAvailable();
				}
				else
				{
					// Waits the full socket timeout, or blocks with -1 when the timeout is 0.
					if (getSocketTimeout() != 0)
					{
						Time = getSocketTimeout();
					}
					else
					{
						Time = -1;
					}
					if (!FSocket.canReceive(Time))
					{
						// Nothing arrived in time. It throws with the timeout message when Full
						// still lacks bytes, or when nothing at all is buffered without Full.
						if ((Full && TSBInteger.not_equal(TSBInteger.assign(FDataLen), Size)) || (!Full && FDataLen == 0))
						{
							throw new EElSimpleSSLClientError(SBSimpleSSL.SConnTimeout, 73730);
						}
						FDataReceived = Full;
					}
					else
					{
						FClient.dataAvailable();
					}
				}
			}
			catch (EElSimpleSSLClientError E)
			{
				if (FDataLen > 0)
				{
					break;
				}
				else
				{
					throw E;
				}
			}
		}
		if (FDataLen <= 0)
		{
			TSBInteger.assign(0).fpcDeepCopy(Size);
		}
		else
		{
			// Delivers min(Size, FDataLen) bytes. Example: FDataLen 30 and Size 10, so 10 bytes
			// are copied, bytes 10 to 29 shift to the front, FDataLen becomes 20 and Size stays
			// 10. When Size is 50, all 30 are copied and Size becomes 30.
			ToWrite = SBUtils.min(Size.value, FDataLen);
			// An empty Data array reports 0 and consumes nothing from the buffer.
			if (ToWrite <= 0 || (Data != null ? Data.length : 0) == 0)
			{
				TSBInteger.assign(0).fpcDeepCopy(Size);
			}
			else
			{
				SBUtils.sbMove(FDataBuf, 0, Data, 0, ToWrite);
				if (TSBInteger.lower(Size, FDataLen))
				{
					SBUtils.sbMove(FDataBuf, TSBInteger.assign(Size), FDataBuf, 0, TSBInteger.assign(TSBInteger.minus(FDataLen, Size)));
					FDataLen -= Size.value;
				}
				else
				{
					TSBInteger.assign(FDataLen).fpcDeepCopy(Size);
					FDataLen = 0;
				}
				// Shrinks the array when more than half of it is unused. Example: length 64 and
				// FDataLen 20; 32 is greater than 20, so the array is cut to 20. When everything
				// was read, it is cut to empty.
				if ((FDataBuf != null ? FDataBuf.length : 0) >>> 1 > FDataLen)
				{
					FDataBuf = (byte [])system.fpc_setlength_dynarr_generic(FDataBuf, new byte [FDataLen], false, true);
				}
			}
		}
	}

	/**
	 * Reads into a temporary array of Size bytes, then copies the delivered count into Data at
	 * Offset and returns that count. The temporary array is released even when receiveData throws.
	 */
	public final int receiveData(byte [] Data, int Offset, int Size, boolean Full)
	{
		int result = 0;
		TSBInteger Len = new TSBInteger();
		byte [] TempData = new byte [0];
		try
		{
			TSBInteger.assign(Size).fpcDeepCopy(Len);
			TempData = (byte [])system.fpc_setlength_dynarr_generic(TempData, new byte [TSBInteger.assign(Len)], false, true);
			receiveData(TempData, Len, Full);
			result = TSBInteger.assign(Len);
			SBUtils.sbMove(TempData, 0, Data, Offset, TSBInteger.assign(Len));
		}
		finally
		{
			byte [][] TempDataRef = new byte [][] { TempData };
			SBUtils.releaseArray(TempDataRef);
			TempData = TempDataRef[0];
		}
		return result;
	}

	public final boolean sendKeepAlive()
	{
		boolean result = false;
		result = FClient.sendKeepAlive();
		return result;
	}

	public final void internalValidate(TSBCertificateValidity [] Validity, int [] Reason)
	{
		TSBCertificateValidity [] ValidityRef = new TSBCertificateValidity [] { Validity[0] };
		int [] ReasonRef = new int [] { Reason[0] };
		FClient.internalValidate(ValidityRef, ReasonRef);
		Validity[0] = ValidityRef[0];
		Reason[0] = ReasonRef[0];
	}

	/**
	 * Reports whether decrypted data is buffered. With the internal socket, an empty buffer first
	 * triggers pumping. Timeout 0 processes everything already readable without waiting. Timeout
	 * -1 blocks until data is decrypted. Any other timeout waits only for what is left of it.
	 * Without the internal socket, nothing is pumped.
	 */
	public final boolean canReceive(int Timeout)
	{
		boolean result = false;
		int Elapsed = 0;
		int StartTime = 0;
		if (FDoUseInternalSocket)
		{
			result = FDataLen > 0;
			if (!result)
			{
				if (Timeout == 0)
				{
					// This loop does not stop when data appears; it keeps processing as long as
					// the socket has more ready.
					while (FSocket.canReceive(0))
					{
						FClient.dataAvailable();
					}
				}
				else if (Timeout == -1)
				{
					while (FSocket.canReceive(-1))
					{
						FClient.dataAvailable();
						if (FDataLen > 0)
						{
							break;
						}
					}
				}
				else
				{
					Elapsed = 0;
					StartTime = (int)(SBUtils.getTickCount());
					// tick values are compared as unsigned numbers
					while (Integer.compareUnsigned(Timeout, Elapsed) > 0 && FSocket.canReceive(Timeout - Elapsed))
					{
						FClient.dataAvailable();
						if (FDataLen > 0)
						{
							break;
						}
						Elapsed = SBUtils.tickDiff(StartTime, (int)(SBUtils.getTickCount()));
					}
				}
				result = FDataLen > 0;
			}
		}
		else
		{
			result = FDataLen > 0;
		}
		return result;
	}

	public final void renegotiateCiphers()
	{
		FClient.renegotiateCiphers();
	}

	/**
	 * Taken from FSocket after the last connect attempt, whether that attempt succeeded or not.
	 */
	public int getProxyResult()
	{
		int result = 0;
		result = FProxyResult;
		return result;
	}

	public TElSocket getInternalSocket()
	{
		TElSocket result = null;
		result = FSocket;
		return result;
	}

	public TElMessageLoopEvent getMessageLoop()
	{
		TElMessageLoopEvent result = new TElMessageLoopEvent();
		FMessageLoop.fpcDeepCopy(result);
		return result;
	}

	public void setMessageLoop(TElMessageLoopEvent Value)
	{
		Value.fpcDeepCopy(FMessageLoop);
	}

	public TElSSLClient getClient()
	{
		TElSSLClient result = null;
		result = FClient;
		return result;
	}

	public int getSocketTimeout()
	{
		int result = 0;
		result = FSocketTimeout;
		return result;
	}

	public int getIncomingSpeedLimit()
	{
		int result = 0;
		result = FIncomingSpeedLimit;
		return result;
	}

	public int getOutgoingSpeedLimit()
	{
		int result = 0;
		result = FOutgoingSpeedLimit;
		return result;
	}

	public boolean getUseSSLSessionResumption()
	{
		boolean result = false;
		result = FUseSSLSessionResumption;
		return result;
	}

	public void setUseSSLSessionResumption(boolean Value)
	{
		FUseSSLSessionResumption = Value;
	}

	/**
	 * The SOCKS and web tunnel values stored by these accessors reach FSocket only in open, so
	 * changes apply from the next connection on.
	 */
	public int getSocksAuthentication()
	{
		int result = 0;
		result = FSocksAuthentication;
		return result;
	}

	public void setSocksAuthentication(int Value)
	{
		FSocksAuthentication = Value;
	}

	public String getSocksPassword()
	{
		String result = "";
		result = FSocksPassword;
		return result;
	}

	public void setSocksPassword(String Value)
	{
		FSocksPassword = Value;
	}

	public int getSocksPort()
	{
		int result = 0;
		result = FSocksPort;
		return result;
	}

	public void setSocksPort(int Value)
	{
		FSocksPort = Value;
	}

	public boolean getSocksResolveAddress()
	{
		boolean result = false;
		result = FSocksResolveAddress;
		return result;
	}

	public void setSocksResolveAddress(boolean Value)
	{
		FSocksResolveAddress = Value;
	}

	public String getSocksServer()
	{
		String result = "";
		result = FSocksServer;
		return result;
	}

	public void setSocksServer(String Value)
	{
		FSocksServer = Value;
	}

	public String getSocksUserCode()
	{
		String result = "";
		result = FSocksUserCode;
		return result;
	}

	public void setSocksUserCode(String Value)
	{
		FSocksUserCode = Value;
	}

	public int getSocksVersion()
	{
		int result = 0;
		result = FSocksVersion;
		return result;
	}

	public void setSocksVersion(int Value)
	{
		FSocksVersion = Value;
	}

	public boolean getSocksUseIPv6()
	{
		boolean result = false;
		result = FSocksUseIPv6;
		return result;
	}

	public void setSocksUseIPv6(boolean Value)
	{
		FSocksUseIPv6 = Value;
	}

	public boolean getUseSocks()
	{
		boolean result = false;
		result = FUseSocks;
		return result;
	}

	public boolean getUseWebTunneling()
	{
		boolean result = false;
		result = FUseWebTunneling;
		return result;
	}

	public String getWebTunnelAddress()
	{
		String result = "";
		result = FWebTunnelAddress;
		return result;
	}

	public void setWebTunnelAddress(String Value)
	{
		FWebTunnelAddress = Value;
	}

	public int getWebTunnelAuthentication()
	{
		int result = 0;
		result = FWebTunnelAuthentication;
		return result;
	}

	public void setWebTunnelAuthentication(int Value)
	{
		FWebTunnelAuthentication = Value;
	}

	public String getWebTunnelPassword()
	{
		String result = "";
		result = FWebTunnelPassword;
		return result;
	}

	public void setWebTunnelPassword(String Value)
	{
		FWebTunnelPassword = Value;
	}

	public int getWebTunnelPort()
	{
		int result = 0;
		result = FWebTunnelPort;
		return result;
	}

	public void setWebTunnelPort(int Value)
	{
		FWebTunnelPort = Value;
	}

	public String getWebTunnelUserId()
	{
		String result = "";
		result = FWebTunnelUserId;
		return result;
	}

	public void setWebTunnelUserId(String Value)
	{
		FWebTunnelUserId = Value;
	}

	/**
	 * Returns the held list itself, so callers edit it in place. open copies its contents into the
	 * socket.
	 */
	public TElStringList getWebTunnelRequestHeaders()
	{
		TElStringList result = null;
		result = FWebTunnelRequestHeaders;
		return result;
	}

	/**
	 * open refills this list from the socket after each connect attempt, together with the
	 * response body.
	 */
	public TElStringList getWebTunnelResponseHeaders()
	{
		TElStringList result = null;
		result = FWebTunnelResponseHeaders;
		return result;
	}

	public String getWebTunnelResponseBody()
	{
		String result = "";
		result = FWebTunnelResponseBody;
		return result;
	}

	public TElClientSocketBinding getSocketBinding()
	{
		TElClientSocketBinding result = null;
		result = FSocketBinding;
		return result;
	}

	public TElPortKnock getPortKnock()
	{
		TElPortKnock result = null;
		result = FPortKnock;
		return result;
	}

	/**
	 * FSocket calls the handle wrappers installed by the constructor, and those read these fields
	 * on each call, so the DNS events can be changed at any time.
	 */
	public TSBDNSKeyNeededEvent getOnDNSKeyNeeded()
	{
		TSBDNSKeyNeededEvent result = new TSBDNSKeyNeededEvent();
		FOnDNSKeyNeeded.fpcDeepCopy(result);
		return result;
	}

	public void setOnDNSKeyNeeded(TSBDNSKeyNeededEvent Value)
	{
		Value.fpcDeepCopy(FOnDNSKeyNeeded);
	}

	public TSBDNSKeyValidateEvent getOnDNSKeyValidate()
	{
		TSBDNSKeyValidateEvent result = new TSBDNSKeyValidateEvent();
		FOnDNSKeyValidate.fpcDeepCopy(result);
		return result;
	}

	public void setOnDNSKeyValidate(TSBDNSKeyValidateEvent Value)
	{
		Value.fpcDeepCopy(FOnDNSKeyValidate);
	}

	public TSBDNSResolveEvent getOnDNSResolve()
	{
		TSBDNSResolveEvent result = new TSBDNSResolveEvent();
		FOnDNSResolve.fpcDeepCopy(result);
		return result;
	}

	public void setOnDNSResolve(TSBDNSResolveEvent Value)
	{
		Value.fpcDeepCopy(FOnDNSResolve);
	}

	public static void fpc_init_typed_consts_helper()
	{}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	/**
	 * Runs once when the class is loaded and calls the empty helper above.
	 */
	static
	{
		fpc_init_typed_consts_helper();
	}

}
