/**
 * 事件类
 */
public class Event {
	public int eventType;
	/**
	 * The top byte is the event class and the low 24 bits are the id: 0x30000021 gives class
	 * 0x30000000 and id 0x21.
	 */
	private int eventName;
	public int eventPri;
	public Container stg;
	public Sprites sprtA;
	public Sprites sprtB;
	
	public Event(int type, int name, int pri, Container container, Sprites spriteA, Sprites spriteB) {
		this.eventType = type;
		this.eventName = name;
		this.eventPri = pri;
		this.stg = container;
		this.sprtA = spriteA;
		this.sprtB = spriteB;
	}
	
	/**
	 * The class bits stay in place rather than being shifted down.
	 */
	public int getEventClass() {
		return this.eventName & 0xff000000;
	}
	
	public int getEventId() {
		return this.eventName & 0x00FFFFFF;
	}
}
