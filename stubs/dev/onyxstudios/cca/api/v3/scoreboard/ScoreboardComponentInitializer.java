// Stand-in for Cardinal Components' ScoreboardComponentInitializer: the entrypoint that attaches components to scoreboards.
package dev.onyxstudios.cca.api.v3.scoreboard;

public interface ScoreboardComponentInitializer {
    void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry);
}
