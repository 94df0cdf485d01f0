/*
 * Runs a line-based command protocol over the SSL connection. sendCmd appends CRLF to a command,
 * sends it and fires OnSent, then getReply reads the answer and checkReply tests it against the
 * accepted codes. Replies are lines that start with a three-digit code. readFromCtl appends
 * received bytes to FInBuffer, and readReply tries to cut one complete reply from the front of
 * that buffer. Bytes past the reply stay in FInBuffer for the next call. Each complete line that
 * is scanned is passed to OnReceived, and the last full reply text is kept for getLastReply.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.SBConstants;
import ObnoRix.Base.SBStrUtils;
import ObnoRix.Base.SBUtils;
import ObnoRix.Base.TByteArrayConst;
import ObnoRix.Base.TSBInteger;
import ObnoRix.Base.TSBTextDataEvent;

import org.freepascal.rtl.system;

public class TElCommandSSLClient extends TElSimpleSSLClient
{
  /**
   * Number of bytes requested per read in readFromCtl; it starts at 1024 and setCommandBufferSize
   * accepts only positive values.
   */
  protected int FCommandBufferSize;
  /**
   * Full text of the most recent complete reply, with every line and its terminators.
   */
  protected String FLastGotString;
  protected TSBTextDataEvent FOnSent;
  protected TSBTextDataEvent FOnReceived;
  /**
   * Received bytes not yet consumed: possibly a partial reply, or the start of a following one.
   */
  protected byte[] FInBuffer;

  static
  {
    fpc_init_typed_consts_helper();
  }

  /**
   * Blocks until one complete reply is buffered, stores it in FLastGotString and returns its
   * numeric code. For example, "250 OK\r\n" gives 250. A reply shorter than four characters, or
   * one whose code is not numeric, raises EElSSLCmdClientError.
   */
  protected final short getReply()
  {
    String Reply = "";
    short result = 0;

    do
    {
      String[] replyHolder = new String[1];
      boolean readReply = readReply(replyHolder);
      Reply = replyHolder[0];
      if (readReply)
        break;
      // The buffer has no complete reply yet, so more data is read and the parse is tried again
      // from the start.
      readFromCtl(false);
    }
    while (true);
    FLastGotString = Reply;
    String[] ReplyRef = new String[] { Reply };
    SBUtils.releaseString(ReplyRef);
    Reply = ReplyRef[0];
    // At least the three code characters plus a separator are needed before the code can be taken.
    if ((FLastGotString != null? FLastGotString.length() : 0) >= 4)
    {
      Reply = SBStrUtils.stringSubstring(FLastGotString, 1, 3);
      result = (short)SBStrUtils.strToIntDef(Reply, -1);
      ReplyRef[0] = Reply;
      SBUtils.releaseString(ReplyRef);
      Reply = ReplyRef[0];
      // strToIntDef yields -1 for text that is not a number, so this catches a malformed code.
      if (result < 0)
      {
        throw new EElSSLCmdClientError(SBCmdSSLClient.SInvalidReply);
      }
    }
    else
    {
      throw new EElSSLCmdClientError(SBCmdSSLClient.SInvalidReply);
    }
    return result;
  }

  /**
   * Reads up to FCommandBufferSize bytes into a temporary array and appends the bytes actually
   * received to the end of FInBuffer, which grows by exactly that count.
   */
  protected final void readFromCtl(boolean AllowZero)
  {
    TSBInteger Received = new TSBInteger();
    byte[] Data = new byte[0];
    int OldLen = 0;

    try
    {
      Data = (byte[])system.fpc_setlength_dynarr_generic(Data, new byte[FCommandBufferSize], false, true);
      // Received enters receiveData holding the capacity; the value it holds afterwards is used as
      // the number of bytes to append.
      TSBInteger.assign(FCommandBufferSize).
        fpcDeepCopy(Received);
      receiveData(Data, Received, false);
      OldLen = (FInBuffer != null ? FInBuffer.length : 0);
      FInBuffer = (byte[])system.fpc_setlength_dynarr_generic(FInBuffer,
        new byte[TSBInteger.assign(TSBInteger.plus(OldLen, Received))], false, true);
      SBUtils.sbMove(Data, 0, FInBuffer, OldLen,
        TSBInteger.assign(Received));
    }
    finally
    {
      byte[][] DataRef = new byte[][] { Data };
      SBUtils.releaseArray(DataRef);
      Data = DataRef[0];
    }
  }

  /**
   * Scans FInBuffer line by line from offset 0. It returns true and puts the whole reply in
   * ReplyString[0] once a coded line with a space after the code is found. It returns false,
   * leaving the buffer unchanged, when fewer than four bytes are present or a line has no
   * terminator yet. For example, "250-a\r\n250 b\r\n" yields both lines with code 250, and any
   * bytes after them remain buffered.
   */
  protected final boolean readReply(String[] ReplyString)
  {
    String CodeStr = "";
    int CurCode;
    int ReplyCode;
    byte[] Chunk = new byte[0];
    boolean FirstLine;
    int StartPos;
    int LineEnd;
    boolean result = false;

    result = false;
    ReplyString[0] = SBStrUtils.EmptyString;
    if ((FInBuffer != null? FInBuffer.length : 0) < 4)
    {
      return result;
    }
    // Caps buffered reply data at 8192 bytes so a server that never sends a final line, or no
    // line terminator at all, cannot grow the buffer without bound.
    if ((FInBuffer != null? FInBuffer.length : 0) > 8192)
    {
      throw new EElSSLCmdClientError(SBCmdSSLClient.SInvalidReply);
    }
    ReplyCode = -1;
    FirstLine = true;
    StartPos = 0;
    LineEnd = -1;
    do
    {
      // A CRLF terminator is looked for first, and LineEnd is moved past the terminator so it
      // marks the start of the next line.
      LineEnd = SBStrUtils.sbPos(TByteArrayConst.assign(SBConstants.CRLFByteArray), FInBuffer, StartPos);
      if (LineEnd < 0)
      {
        LineEnd = SBStrUtils.sbPos(TByteArrayConst.assign(SBConstants.LFByteArray), FInBuffer, StartPos);
        if (LineEnd < 0)
        {
          return result;
        }
        // When no CRLF is found, a bare LF also ends the line, so LineEnd advances by one byte
        // instead of two.
        LineEnd++;
      }
      else
      {
        LineEnd += 2;
      }
      Chunk = SBStrUtils.sbCopy(FInBuffer, StartPos, LineEnd - StartPos);
      doReceived(Chunk);
      byte[][] ChunkRef = new byte[][] { Chunk };
      SBUtils.releaseArray(ChunkRef);
      Chunk = ChunkRef[0];
      // A line shorter than four bytes cannot hold a code and separator, so it is treated as a
      // plain continuation line.
      if (LineEnd - StartPos >= 4)
      {
        CodeStr = SBUtils.stringOfBytes(FInBuffer,
          StartPos, 3);
        CurCode = SBStrUtils.strToIntDef(CodeStr, -1);
        String[] CodeStrRef = new String[] { CodeStr };
        SBUtils.releaseString(CodeStrRef);
        CodeStr = CodeStrRef[0];
        if (CurCode > 0)
        {
          if (FirstLine)
          {
            ReplyCode = CurCode;
          }
          // A space after the code marks the last line of the reply
          if ((FInBuffer[StartPos + 3] & 0xFF) == 0x20)
          {
            // A multi-line reply has to end with the same code that its first line carried.
            if (!FirstLine && CurCode != ReplyCode)
            {
              throw new EElSSLCmdClientError(SBCmdSSLClient.SInvalidReply);
            }
            // The reply text always starts at offset 0, because every earlier reply has already
            // been removed from the buffer.
            ReplyString[0] = SBUtils.stringOfBytes(FInBuffer,
              0, LineEnd);
            if ((FInBuffer != null? FInBuffer.length : 0) <= LineEnd)
            {
              byte[][] InBufferRef = new byte[][] { FInBuffer };
              SBUtils.releaseArray(InBufferRef);
              FInBuffer = InBufferRef[0];
            }
            else
            {
              // Bytes after the reply are copied out and become the new FInBuffer, so a reply that
              // arrived early is not lost.
              Chunk = SBStrUtils.sbCopy(FInBuffer, LineEnd,
                (FInBuffer != null? FInBuffer.length : 0) - LineEnd);
              byte[][] InBufferRef = new byte[][] { FInBuffer };
              SBUtils.releaseArray(InBufferRef);
              FInBuffer = InBufferRef[0];
              FInBuffer = Chunk;
              Chunk = new byte[0];
            }
            result = true;
            return result;
          }
        }
      }
      FirstLine = false;
      StartPos = LineEnd;
    }
    while (true);
  }

  protected final void setCommandBufferSize(int Value)
  {
    if (Value > 0)
    {
      FCommandBufferSize = Value;
    }
  }

  /**
   * Returns true when Reply appears in AcceptCodes, checking the entries one by one from the
   * first.
   */
  protected final boolean checkReply(short Reply, short[] AcceptCodes)
  {
    boolean result = false;
    int lastIndex = 0;
    result = true;
    // An empty list accepts any reply
    if ((AcceptCodes != null? AcceptCodes.length : 0) != 0)
    {
      lastIndex = (AcceptCodes != null? AcceptCodes.length : 0) - 1;
      int i = 0;
      if (lastIndex >= i)
      {
        i--;
        do
        {
          i++;
          if (AcceptCodes[i] == Reply)
          {
            return result;
          }
        }
        while (lastIndex > i);
      }
      result = false;
    }
    return result;
  }

  /**
   * The handler is called only when one is assigned, and it receives the exact bytes that were
   * sent, including the CRLF.
   */
  protected final void doSent(byte[] Text)
  {
    if (FOnSent.method.code != null)
    {
      FOnSent.invoke(this, Text);
    }
  }

  protected final void doReceived(byte[] Text)
  {
    if (FOnReceived.method.code != null)
    {
      FOnReceived.invoke(this, Text);
    }
  }

  protected int getCommandBufferSize()
  {
    int result = 0;
    result = FCommandBufferSize;
    return result;
  }

  public TElCommandSSLClient()
  {
      FOnSent = new TSBTextDataEvent();
      FOnReceived = new TSBTextDataEvent();
      FCommandBufferSize = 1024;
  }

  public void Destroy()
  {
    byte[][] InBufferRef = new byte[][] { FInBuffer };
    SBUtils.releaseArray(InBufferRef);
    FInBuffer = InBufferRef[0];
    String[] LastGotStringRef = new String[] { FLastGotString };
    SBUtils.releaseString(LastGotStringRef);
    FLastGotString = LastGotStringRef[0];
    super.Destroy();
  }

  /**
   * Fails with SConnNotPresent when the connection is not active. Otherwise it sends the command
   * with CRLF and returns the reply code. An unaccepted code raises an exception that carries both
   * the command text and the code.
   */
  public final short sendCmd(String Command, short[] AcceptCodes)
  {
    byte[] Buf = new byte[0];
    short Reply;

    try
    {
      if (!getActive())
      {
        throw new EElSSLCmdClientError(SBCmdSSLClient.SConnNotPresent);
      }
      String[] TempRef = new String[1];
      system.fpc_unicodestr_concat(TempRef, Command, "\r\n");
      Buf = SBUtils.bytesOfString(TempRef[0]);
      sendData(Buf);
      doSent(Buf);
    }
    finally
    {
      // The send buffer is released even when the connection check or the send throws.
      byte[][] BufRef = new byte[][] { Buf };
      SBUtils.releaseArray(BufRef);
      Buf = BufRef[0];
    }
    // The reply is read only after a successful send, outside the try block.
    Reply = getReply();
    if (!checkReply(Reply, AcceptCodes))
    {
      throw new EElSSLCmdClientError(SBStrUtils.
        format(SBCmdSSLClient.SUnacceptedReplyForCmd, new Object[] { Command }),
        Reply);
    }
    return Reply;
  }

  public String getLastReply()
  {
    String result = "";
    result = FLastGotString;
    return result;
  }

  /**
   * Returns a separate event object filled by fpcDeepCopy, not the stored field itself.
   */
  public TSBTextDataEvent getOnSent()
  {
    TSBTextDataEvent result = new TSBTextDataEvent();
    FOnSent.fpcDeepCopy(result);
    return result;
  }

  public void setOnSent(TSBTextDataEvent newValue)
  {
    newValue.fpcDeepCopy(FOnSent);
  }

  public TSBTextDataEvent getOnReceived()
  {
    TSBTextDataEvent result = new TSBTextDataEvent();
    FOnReceived.fpcDeepCopy(result);
    return result;
  }

  public void setOnReceived(TSBTextDataEvent newValue)
  {
    newValue.fpcDeepCopy(FOnReceived);
  }

  public static void fpc_init_typed_consts_helper()
  {
  }

}
