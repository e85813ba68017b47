/*
 * lud.exe: the tiled LU factorisation of an n x n matrix of tiles. Step k has a level with the
 * factorisation of tile (k,k), a level with its panel solves of tiles (k,j) and (i,k), and a
 * level with the updates of tiles (i,j), i, j > k; levels with no task are left out.
 */
#include "tgg.h"

int main(void)
{
    int n, k, m, i, j, f, p, u, t, *last;
    read_args(0);
    n = tasks;
    /* last[i*n+j]: the update of tile (i,j) in the step before, 0 when there was none. */
    last = calloc((size_t) n * n + 1, sizeof *last);

    for (k = 0; k < n; k++) {
        m = n - 1 - k;
        f = add_level(1);
        if (last[k * n + k])
            add_edge(last[k * n + k], f);
        if (m == 0)
            break;
        /* Task p+j solves tile (k, k+1+j), task p+m+j tile (k+1+j, k). */
        p = add_level(2 * m);
        for (j = 0; j < m; j++) {
            add_edge(f, p + j);
            add_edge(f, p + m + j);
            if (last[k * n + k + 1 + j])
                add_edge(last[k * n + k + 1 + j], p + j);
            if (last[(k + 1 + j) * n + k])
                add_edge(last[(k + 1 + j) * n + k], p + m + j);
        }
        /* Task u+i*m+j updates tile (k+1+i, k+1+j). */
        u = add_level(m * m);
        for (i = 0; i < m; i++)
            for (j = 0; j < m; j++) {
                t = u + i * m + j;
                add_edge(p + j, t);
                add_edge(p + m + i, t);
                if (last[(k + 1 + i) * n + k + 1 + j])
                    add_edge(last[(k + 1 + i) * n + k + 1 + j], t);
                last[(k + 1 + i) * n + k + 1 + j] = t;
            }
    }
    write_outputs();
    return 0;
}
