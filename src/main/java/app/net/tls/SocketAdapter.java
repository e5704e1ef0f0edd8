package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** 소켓의 TLS 처리를 담당하는 변환기 */
public interface SocketAdapter
{
  /** 주어진 소켓에 대해 이 변환기가 적용되는지 판단 */
  boolean matchesSocket(SSLSocket sslSocket);

  /** 소켓에서 선택된 프로토콜을 반환 */
  String getSelectedProtocol(SSLSocket sslSocket);

  /** 소켓에 호스트명과 프로토콜 목록 설정 적용 */
  void configureTls(SSLSocket sslSocket, String hostname, List protocols);

  /** 해당 변환기가 사용 가능한지 반환 */
  boolean isSupported();
}
