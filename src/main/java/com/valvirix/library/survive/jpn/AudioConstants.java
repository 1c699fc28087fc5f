/*
 * String pieces for audio files: a storage folder segment, MP3 and 3GP extensions, and name
 * prefixes for word and kana clips.
 */
package com.valvirix.library.survive.jpn;

public class AudioConstants
{
	public static final String AUDIO_STORAGE_LOCATION	= "/audio/";
	
	// Audio formats.
	public static final String AUDIO_FORMAT_MP3			= ".mp3";
	public static final String AUDIO_FORMAT_3GP			= ".3gp";
	
	public static final String AUDIO_WORD				= "word_";
	public static final String AUDIO_KANA				= "voice_";
}
