/*
 * Callbacks for payloads, which may throw ParserException, and for start, stop, format and
 * position changes.
 */
package app.ads4;

public interface PlaybackListener
{
	void onMessage(ByteReader payload) throws ParserException;
	void onStart();
	void onStop();
	void onFormatChanged(ExtractorOutput format,TrackIdProvider mediaMap);
	void onPositionChanged(int index,long size);
}
