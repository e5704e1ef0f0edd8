package app.net.tls;

import javax.net.ssl.SSLSocket;

/** 소켓과의 일치 여부를 판단하고 대응 변환기를 생성하는 팩토리 */
public interface SocketAdapterFactory
{
  /** 이 팩토리가 주어진 소켓을 처리할 수 있는지 판정 */
  boolean matchesSocket(SSLSocket socket);

  /** 주어진 소켓을 처리할 변환기를 생성 */
  SocketAdapter createAdapter(SSLSocket socket);
}
