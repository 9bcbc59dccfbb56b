package britenex.buddha.chat;

/* synthetic */ class UdpSocketClient$1 {
}
