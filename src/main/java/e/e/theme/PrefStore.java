package e.e.theme;

//本应用单独的存储接口
public interface PrefStore {

}
