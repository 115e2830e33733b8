/**
 * A sound sequence or stream, which may be based on one of several supported formats
 * All the sounds of the game must have the same format. In addition, the format may be
 * more or less specific for the type of sound it represents, for example, some formats
 * may not have all the properties available
 */
public abstract class PlatformSound {
	/** Sounds list to directly stop all the sounds from the game */
	private static PlatformSound soundsList;

	/** Next object in the sounds chain */
	private PlatformSound next;

	/**
	 * Sets the volume in the range 0-100
	 * @param level the volume level for the sound
	 */
	public void setVolume(int level) {
	}
	
	/**
	 * Sets the volume in the range 0-100
	 * @param level the volume level for the sound
	 * @param channel for sound either left or right for Panning
	 */
	public void setVolume(int level, int channel) {
	}

	/**
	 * Sets the number of times the sound will repeat when played,
	 * it may be more than one.
	 * 
	 * @param n the amount of times the sound will be repeated
	 */
	public void setLoopCount(int n) {
	}

	/**
	 * Checks if the sound is being played at a given time
	 */
	public boolean isPlaying() {
		return false;
	}

	/**
	 * Plays the sound as defined by the playing method and returns the control flow 
	 * to the next method, it is an equivalent of the MMAPI Player.start() method or
	 * the SoundType.play(NOW, NONE)
	 */
	public void play() {
	}

	/**
	 * Stops the sound being played, it will be played again from the beginning.
	 * This is an equivalent of the MMAPI Player.stop() method or the
	 * SoundType.stop(IMMEDIATE)
	 */
	public void stop() {
	}

	/**
	 * Prepares/Prefetches the sound for playing so it can be used immediately at any time
	 */
	public void prefetch() {
	}

	/**
	 * Closes the sound, stopping it
	 */
	void close() {
		// Closing does not remove the sound from the list, so stopAllSounds still reaches it.
		stop();
	}

	/**
	 * Called when resuming the game event, in order to restore the sound after
	 * a pause
	 */
	void update() {
	}

	/**
	 * Registers the sound in the sounds list in order to access to all them at
	 * the same time, for when pausing and resuming
	 */
	static void registerSound(PlatformSound sound) {
		// New sounds go to the head, so stopAllSounds stops the newest first. A sound must be
		// registered only once; registering it twice makes next point at itself and stopAllSounds
		// never ends.
		sound.next = soundsList;
		soundsList = sound;
	}

	/**
	 * Stops all the sounds from the sounds list
	 */
	static void stopAllSounds() {
		// Sounds are only added to the list, never removed, so every registered sound is stopped
		// each time.
		PlatformSound sound = soundsList;
		while(sound != null) {
			sound.stop();
			sound = sound.next;
		}
	}
}
