/*
 * Holds four server settings behind plain accessors: two strings named for UDP and HTTP and two
 * integer counts named in seconds. They have no defaults beyond Java's null and 0. Unlike several
 * neighbouring entities, it is not Serializable.
 */
package britenex.buddha.entity;

public class ChatService {

    /**
     * Udp : string
     * Http : string
     * AliveSec : 0
     * HttpSec : 0
     */

    private String Udp;
    private int AliveSec;
    private int HttpSec;
    private String Http;

    public String getUdp() {
        return Udp;
    }

    public void setUdp(String Udp) {
        this.Udp = Udp;
    }

    public int getAliveSec() {
        return AliveSec;
    }

    public void setAliveSec(int AliveSec) {
        this.AliveSec = AliveSec;
    }

    public int getHttpSec() {
        return HttpSec;
    }

    public void setHttpSec(int HttpSec) {
        this.HttpSec = HttpSec;
    }

    public String getHttp() {
        return Http;
    }

    public void setHttp(String Http) {
        this.Http = Http;
    }
}
