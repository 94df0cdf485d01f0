// Stand-in for the missing base library: a TCP client socket, handed on to java.net and java.nio.
package ObnoRix.Base;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.freepascal.rtl.TObject;

public class TElSocket extends TObject
{
  protected String FAddress = "";
  protected int FPort;
  protected int FState;
  protected int FSocketType;
  protected boolean FUseIPv6;
  protected boolean FUsingIPv6;
  protected SocketChannel FChannel;
  protected Selector FSelector;
  protected TElClientSocketBinding FLocalBinding;
  protected TElDNSSettings FDNS = new TElDNSSettings();
  protected boolean FUseSocks;
  protected int FSocksAuthentication;
  protected String FSocksPassword;
  protected String FSocksUserCode;
  protected int FSocksPort;
  protected boolean FSocksResolveAddress;
  protected String FSocksServer;
  protected int FSocksVersion;
  protected boolean FSocksUseIPv6;
  protected boolean FUseWebTunneling;
  protected String FWebTunnelAddress;
  protected int FWebTunnelPort;
  protected int FWebTunnelAuthentication;
  protected String FWebTunnelUserId;
  protected String FWebTunnelPassword;
  protected TElStringList FWebTunnelRequestHeaders = new TElStringList();
  protected TElStringList FWebTunnelResponseHeaders = new TElStringList();
  protected String FWebTunnelResponseBody = "";
  protected int FProxyResult;
  protected int FIncomingSpeedLimit;
  protected int FOutgoingSpeedLimit;
  protected TSBDNSKeyNeededEvent FOnDNSKeyNeeded = new TSBDNSKeyNeededEvent();
  protected TSBDNSKeyValidateEvent FOnDNSKeyValidate = new TSBDNSKeyValidateEvent();
  protected TSBDNSResolveEvent FOnDNSResolve = new TSBDNSResolveEvent();

  /** Resolves with the system resolver, preferring IPv6 when asked, and reports the lookup. */
  protected InetAddress resolve(String Host, boolean PreferIPv6) throws UnknownHostException
  {
    InetAddress result = null;
    int res = 0;
    try
    {
      for (InetAddress a : InetAddress.getAllByName(Host))
        if (result == null || (a instanceof Inet6Address) == PreferIPv6 && (result instanceof Inet6Address) != PreferIPv6)
          result = a;
    }
    catch (UnknownHostException e)
    {
      res = 11001;
      throw e;
    }
    finally
    {
      if (FOnDNSResolve.method.code != null)
        FOnDNSResolve.invoke(this, Host, null, res, (byte) 0);
    }
    return result;
  }

  /** Returns 0 or a WinSock-style error code. */
  public int connect(int Timeout)
  {
    int result = 0;
    try
    {
      InetAddress addr = resolve(FAddress, FUseIPv6);
      FChannel = SocketChannel.open();
      if (FLocalBinding != null && (FLocalBinding.getLocalIntfAddress().length() > 0 || FLocalBinding.getPort() != 0))
        FChannel.socket().bind(new InetSocketAddress(FLocalBinding.getLocalIntfAddress().length() > 0 ? InetAddress.getByName(FLocalBinding.getLocalIntfAddress()) : null, FLocalBinding.getPort()));
      FChannel.socket().connect(new InetSocketAddress(addr, FPort), Math.max(0, Timeout));
      FChannel.socket().setTcpNoDelay(true);
      FChannel.configureBlocking(false);
      FSelector = Selector.open();
      FChannel.register(FSelector, SelectionKey.OP_READ);
      FUsingIPv6 = addr instanceof Inet6Address;
      FState = 4;
    }
    catch (UnknownHostException e)
    {
      result = 11001;
    }
    catch (SocketTimeoutException e)
    {
      result = 10060;
    }
    catch (ConnectException e)
    {
      result = 10061;
    }
    catch (IOException e)
    {
      result = 10065;
    }
    if (result != 0)
      close(true);
    return result;
  }

  /** Timeout in ms: 0 polls, -1 waits without limit. */
  public boolean canReceive(int Timeout)
  {
    boolean result = false;
    if (FState != 4)
      return result;
    try
    {
      FSelector.selectedKeys().clear();
      if (Timeout == 0)
        result = FSelector.selectNow() > 0;
      else if (Timeout < 0)
        result = FSelector.select() > 0;
      else
        result = FSelector.select(Timeout) > 0;
    }
    catch (IOException e)
    {
      result = true;
    }
    return result;
  }

  public boolean canSend(int Timeout)
  {
    return FState == 4;
  }

  /** Blocks until some bytes are read; a closed peer reads 0 bytes. */
  public int receive(byte[][] Buffer, int MaxSize, int[] Received)
  {
    int result = 0;
    Received[0] = 0;
    try
    {
      ByteBuffer bb = ByteBuffer.wrap(Buffer[0], 0, Math.min(MaxSize, Buffer[0].length));
      int n = FChannel.read(bb);
      while (n == 0)
      {
        canReceive(-1);
        n = FChannel.read(bb);
      }
      Received[0] = Math.max(n, 0);
    }
    catch (IOException e)
    {
      result = 10054;
    }
    return result;
  }

  public int send(byte[] Buffer, int Offset, int Size, int[] Sent)
  {
    int result = 0;
    Sent[0] = 0;
    try
    {
      ByteBuffer bb = ByteBuffer.wrap(Buffer, Offset, Size);
      while (bb.hasRemaining())
        if (FChannel.write(bb) == 0)
          Thread.yield();
      Sent[0] = Size;
    }
    catch (IOException e)
    {
      result = 10054;
    }
    return result;
  }

  public void close(boolean Force)
  {
    try
    {
      if (FSelector != null)
        FSelector.close();
      if (FChannel != null)
        FChannel.close();
    }
    catch (IOException e)
    {
    }
    FState = 0;
  }

  public String ipFromHost(String Host, boolean UseIPv6)
  {
    String result = "";
    try
    {
      result = resolve(Host, UseIPv6).getHostAddress();
    }
    catch (UnknownHostException e)
    {
    }
    return result;
  }

  public int getState() { return FState; }
  public String getAddress() { return FAddress; }
  public void setAddress(String Value) { FAddress = Value; }
  public int getPort() { return FPort; }
  public void setPort(int Value) { FPort = Value; }
  public void setSocketType(int Value) { FSocketType = Value; }
  public boolean getUseIPv6() { return FUseIPv6; }
  public void setUseIPv6(boolean Value) { FUseIPv6 = Value; }
  public boolean getUsingIPv6() { return FUsingIPv6; }
  public TElDNSSettings getDNS() { return FDNS; }
  public void setOutgoingLocalBinding(TElClientSocketBinding Value) { FLocalBinding = Value; }
  public void setUseSocks(boolean Value) { FUseSocks = Value; }
  public void setSocksAuthentication(int Value) { FSocksAuthentication = Value; }
  public void setSocksPassword(String Value) { FSocksPassword = Value; }
  public void setSocksUserCode(String Value) { FSocksUserCode = Value; }
  public void setSocksPort(int Value) { FSocksPort = Value; }
  public void setSocksResolveAddress(boolean Value) { FSocksResolveAddress = Value; }
  public void setSocksServer(String Value) { FSocksServer = Value; }
  public void setSocksVersion(int Value) { FSocksVersion = Value; }
  public void setSocksUseIPv6(boolean Value) { FSocksUseIPv6 = Value; }
  public boolean getUseWebTunneling() { return FUseWebTunneling; }
  public void setUseWebTunneling(boolean Value) { FUseWebTunneling = Value; }
  public void setWebTunnelAddress(String Value) { FWebTunnelAddress = Value; }
  public void setWebTunnelPort(int Value) { FWebTunnelPort = Value; }
  public void setWebTunnelAuthentication(int Value) { FWebTunnelAuthentication = Value; }
  public void setWebTunnelUserId(String Value) { FWebTunnelUserId = Value; }
  public void setWebTunnelPassword(String Value) { FWebTunnelPassword = Value; }
  public TElStringList getWebTunnelRequestHeaders() { return FWebTunnelRequestHeaders; }
  public TElStringList getWebTunnelResponseHeaders() { return FWebTunnelResponseHeaders; }
  public String getWebTunnelResponseBody() { return FWebTunnelResponseBody; }
  public int getProxyResult() { return FProxyResult; }
  public void setIncomingSpeedLimit(int Value) { FIncomingSpeedLimit = Value; }
  public void setOutgoingSpeedLimit(int Value) { FOutgoingSpeedLimit = Value; }
  public void setOnDNSKeyNeeded(TSBDNSKeyNeededEvent Value) { Value.fpcDeepCopy(FOnDNSKeyNeeded); }
  public void setOnDNSKeyValidate(TSBDNSKeyValidateEvent Value) { Value.fpcDeepCopy(FOnDNSKeyValidate); }
  public void setOnDNSResolve(TSBDNSResolveEvent Value) { Value.fpcDeepCopy(FOnDNSResolve); }
}
