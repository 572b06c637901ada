/*
 * Named task that, when executed, tells the owner's downloader listener of a change, passing that
 * downloader.
 */
package unnamed;

public class OwnedTask extends FormattedTask {
    public final Downloader.DownloadHolder owner;

    @Override
    public void execute() {
        Downloader downloader = this.owner.downloader;
        downloader.listener.onChanged(downloader);
    }

    public OwnedTask(Downloader.DownloadHolder owner, String name, Object... args) {
        super(name, args);
        this.owner = owner;
    }
}
