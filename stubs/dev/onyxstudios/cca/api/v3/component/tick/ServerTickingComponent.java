// Stand-in for Cardinal Components' ServerTickingComponent: ticked with its provider on the server.
package dev.onyxstudios.cca.api.v3.component.tick;

import dev.onyxstudios.cca.api.v3.component.Component;

public interface ServerTickingComponent extends Component {
    void serverTick();
}
