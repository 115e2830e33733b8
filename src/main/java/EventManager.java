/**
 *
 * 事件管理类
 */
public class EventManager {
	/**
	 * eventNow holds the batch being dispatched; eventNext gathers queued events for the next
	 * processEvent.
	 */
	public static Event[] eventNow;
	public static Event[] eventNext;
	public final static int eventMax = 50;
	public static int eventNowNum;
	public static int eventNextNum;
	public static int eventid;
	private static Main main;
	/**
	 * Sets the shared static queues and main, so one instance must exist before any sendEvent
	 * call.
	 */
	public EventManager(Main main){
		this.main = main;
		this.eventNow = new Event[eventMax];
		this.eventNext = new Event[eventMax];
		this.eventid = 0;
		this.eventNowNum = 0;
		this.eventNextNum = 0;
	}
	
	/**
	 * Type 1 goes straight to main.handleEvent. Other types are queued, and events beyond eventMax
	 * (50) in one batch are dropped.
	 */
	public static void sendEvent(int eventType, int eventname, int pri, Container container, Sprites sprtA, Sprites sprtB) {
		Event e;
		switch(eventType) {
		case 1:
			// handled immediately instead of being queued
			e = new Event(eventType, eventname, pri, container, sprtA, sprtB);
			main.handleEvent(e);
			break;
		default:
			if (eventid < eventMax) {
				eventNext[eventid] = new Event(eventType, eventname, pri, container, sprtA, sprtB);
				eventid++;
				eventNextNum++;
			}
		}
	}
	/**
	 * An empty name means no sprite; otherwise the name is looked up across the container's layers
	 * and the result may still be null.
	 */
	public static void sendEvent(int eventType, int eventname, int pri, Container container, Sprites sprtA, String spriteName) {
		Sprites sprtB = null;
		if(!spriteName.equals("")) {
			sprtB = container.getSprite(spriteName);
		}
		sendEvent(eventType, eventname, pri, container, sprtA, sprtB);
	}
	public static void sendEvent(int eventType, int eventname, int pri, Container container, String spriteName, Sprites sprtB) {
		Sprites sprtA = null;
		if(!spriteName.equals("")) {
			sprtA = container.getSprite(spriteName);
		}
		sendEvent(eventType, eventname, pri, container, sprtA, sprtB);
	}
	
	public static void sendEvent(int eventType, int eventname, int pri, Container container, String spritenameA, String spritenameB) {
		Sprites sprtA = null;
		Sprites sprtB = null;
		if(!spritenameA.equals("")) {
			sprtA = container.getSprite(spritenameA);
		}
		if(!spritenameB.equals("")) {
			sprtB = container.getSprite(spritenameB);
		}
		sendEvent(eventType, eventname, pri, container, sprtA, sprtB);
	}
	
	/**
	 * Copies and clears the queue before dispatching, so events sent by handlers wait for the next
	 * call; the batch runs highest eventPri first.
	 */
	public void processEvent() {
		/*System.arraycopy(src,   srcOffset,   dest,   destOffset,   length)   
		src:源数组；srcOffset:源数组中的起始位置；dest:目标数组；destOffset:目标数组中的起始位置；length:要复制的数组元素的数量。 */ 
		System.arraycopy(eventNext, 0, eventNow, 0, eventNextNum);
		eventNowNum = eventNextNum;
		clearEventNext();
		sortEventNow();
		for(int i = 0; i < eventNowNum; i ++) {
			main.handleEvent(eventNow[i]);
		}
	}
	
	/**
	 * Exchange sort into descending priority in which equal priorities can swap; for example [1a,
	 * 1b, 2] becomes [2, 1b, 1a].
	 */
	public void sortEventNow() {
		Event temp;
		for(int i = 0; i < eventNowNum - 1; i ++) {
			for(int j = i + 1; j < eventNowNum; j ++) {
				if(eventNow[i].eventPri < eventNow[j].eventPri) {
					temp = eventNow[i];
					eventNow[i] = eventNow[j];
					eventNow[j] = temp;
				}
			}
		}
	}

	public void clearEventNow() {
		eventNow = clearEvent(eventNow, eventNowNum);
		eventNowNum = 0;
	}
	public void clearEventNext() {
		eventNext = clearEvent(eventNext, eventNextNum);
		eventNextNum = 0;
		eventid = 0;
	}
	/**
	 * Nulls the used slots so handled events are no longer referenced, and returns the same array.
	 */
	public Event[] clearEvent(Event[] eventSource, int eventNum) {
		for(int i = 0; i < eventNum; i ++) {
			eventSource[i] = null;
		}
		return eventSource;
	}
}
