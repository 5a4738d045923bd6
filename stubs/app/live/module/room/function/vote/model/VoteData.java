// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the viewer's choice in a vote, under the name the app imports.
package app.live.module.room.function.vote.model;

/**
 * What the viewer chose in a vote. Votes arrive only from the live-video service, which is not
 * rebuilt here, so the stand-in carries nothing.
 */
public class VoteData {
}
