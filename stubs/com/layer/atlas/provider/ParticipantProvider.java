// Stand-in for com.layer.atlas.provider.ParticipantProvider (the Layer Atlas UI kit, not served by any registry):
// looks participants up by their authenticated user id.
package com.layer.atlas.provider;

public interface ParticipantProvider {
  Participant getParticipant(String userId);
}
