package mail;

import javax.mail.Provider;

import pop3.Pop3Store;

public final class Pop3sProvider extends Provider {

    /**
     * Uses the same Pop3Store class as Pop3Provider, under the "pop3s" protocol name.
     */
    public Pop3sProvider() {
        super(Type.STORE, "pop3s", Pop3Store.class.getName(), "Oracle", null);
    }

}
