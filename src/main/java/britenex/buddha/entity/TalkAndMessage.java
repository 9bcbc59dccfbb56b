/*
 * Pairs one TalkMessage with one TalkData so the two travel as one object; either may be null.
 * toString prints both through their own toString and shows null for an unset one.
 */
package britenex.buddha.entity;

public class TalkAndMessage {
    private TalkMessage talkMessage;
    private TalkData talkData;

    public TalkMessage getTalkMessage() {
        return talkMessage;
    }

    public void setTalkMessage(TalkMessage talkMessage) {
        this.talkMessage = talkMessage;
    }

    public TalkData getTalkData() {
        return talkData;
    }

    public void setTalkData(TalkData talkData) {
        this.talkData = talkData;
    }

    @Override
    public String toString() {
        return "TalkAndMessage{" +
                "talkMessage=" + talkMessage +
                ", talkData=" + talkData +
                '}';
    }
}
