/*
 * ViewModel holding one ClientState so it lives as long as the ViewModel does.
 */
package app.support;

import ads.client.ClientState;

public final class ViewModelHolder extends androidx.lifecycle.ViewModel {
    public final ClientState state;

    public ViewModelHolder(ClientState state) {
        this.state = state;
    }
}
